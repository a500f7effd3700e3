/*
 * Fills a checkout overview, shown inside a parent dialog, from the activity-wide checkout view
 * model and an optional address argument, then chooses how payment is offered. A recurring payment
 * method is checked first, then a stored card, and in either case the first one is preselected and
 * named on the buy button. Without either, it asks the Adyen Google Pay component whether Google
 * Pay can be used, and the fallback path shows the accepted payment icons and routes the buy
 * button to the parent. Button handlers reach the parent through the companion functions, which
 * cast it to the expected type.
 */
package app.ui3

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.CheckoutOrderOverviewBinding
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.LayoutCallbackListener
import app.checkout.PaymentAvailabilityCallback
import app.checkout.handlePaymentSelection
import androidx.core.util.Consumer as ActionCallback
import googlepay.GooglePayConfigFactory
import analytics.AnalyticsEvent
import extensions.setSafeClickListener
import org.json.JSONObject
import java.util.Locale

/**
 * Checkout overview
 * User can see Address and Delivery details,
 * edit address and info
 * and pick a payment option
 */
class CheckoutOverviewFragment : Fragment() {

    /**
     * Scoped to the activity, so the same instance and selections are shared with the parent
     * dialog and the other checkout fragments.
     */
    private val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Set from the "userAddress" argument in onViewCreated; stays null if none is passed, and the
     * address fields then read through safe calls.
     */
    var userAddress: UserAddress? = null
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: CheckoutOrderOverviewBinding
    /**
     * ISO code of the store's pickup country; it decides the address layout, the state suffix and
     * the fallback delivery text.
     */
    private var countryCode = ""

    /** The checkout's view model ([viewModel]) and the overview's views ([binding]). */
    fun viewModel(): EmbeddedCheckoutViewModel = viewModel

    fun binding(): CheckoutOrderOverviewBinding = binding

    /**
     * The layout is inflated without attaching it to the container, because the fragment manager
     * adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CheckoutOrderOverviewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the item is not a ManufacturerItem, in which case the time text is formatted
        // with null.
        val manufacturerInfo = (viewModel.purchaseItemInfo as? ManufacturerItem)
        // Requires the item to have a store with a pickup country; any missing link throws a
        // NullPointerException here.
        countryCode = viewModel.purchaseItemInfo?.store?.storeLocation?.address?.pickupCountry?.isoCode!!

        arguments?.getParcelable<UserAddress>("userAddress")?.apply {
            this@CheckoutOverviewFragment.userAddress = this
        }

        binding.apply {
            priceLabel.text = viewModel.priceLabel(viewModel.quantity)
            quantityInfo.text = getString(R.string.mnu_checkout_overview_quantity_label).format(viewModel.quantity)
            timeField.text = getString(R.string.mnu_checkout_overview_time_info).format(manufacturerInfo?.information?.manufacturerInformation?.estimatedDelivery)
            // Navigation goes through the parent's controller because this fragment is hosted
            // inside that parent.
            infoEditBtn.setSafeClickListener { parentFragment?.findNavController()?.navigate(R.id.checkoutFragmentToProfile) }
            adressEditBtn.setSafeClickListener {
                parentFragment?.findNavController()?.apply {
                    navigate(R.id.menuFragmentToAddressEdit, bundleOf(USER_ADDRESS_INFO to userAddress))
                }
            }
            // Dismisses the parent only when it is a BottomSheetDialogFragment; otherwise the tap
            // does nothing.
            ibBack.setSafeClickListener { (parentFragment as? BottomSheetDialogFragment)?.dismiss() }
            // Default buy action; the Google Pay fallback callback replaces this listener with one
            // that notifies the parent.
            btnBuy.setSafeClickListener {
                dismissAndConfirm(this@CheckoutOverviewFragment)
            }
            btnPaymentOther.setSafeClickListener {
                notifyParentListener(this@CheckoutOverviewFragment)
            }
            parcelTitle.text = viewModel.purchaseItemInfo?.information?.name
            descriptionInfo.visibility = View.GONE

            nameTv.text = userAddress?.name
            // NL and BE addresses use the street name field, all others the first address line.
            streetName.text =
                if (countryCode == "NL" || countryCode == "BE") {
                    userAddress?.streetName
                } else {
                    userAddress?.address1
                }

            // Country name in the device's default locale, e.g. "NL" gives "Netherlands" on an
            // English device.
            val country = Locale("", countryCode).displayCountry
            // Only Italian addresses show the state, placed between city and country, e.g. "20121
            // Milano MI, Italy"; one without a state shows none.
            val state = if (countryCode == "IT") userAddress?.state?.let { " $it" }.orEmpty() else ""

            city.text = "${userAddress?.postalCode} ${userAddress?.city}$state, $country"
            emailInfo.text = userAddress?.email

            // Address 2
            val addressTwo =
                when {
                    // For NL/BE the house number and its addition, those that are set.
                    countryCode == "NL" || countryCode == "BE" -> {
                        // For example, house number "12" and addition "A" give "12 A"; with
                        // neither set the result is empty and the line is hidden.
                        listOfNotNull(userAddress?.houseNumber, userAddress?.houseNumberAddition).joinToString(" ")
                    }
                    else -> {
                        userAddress?.address2
                    }
                }
            // Hides the second address line when it is null or empty.
            if (!addressTwo.isNullOrEmpty()) {
                streetNameTwo.text = addressTwo
                streetNameTwo.visibility = View.VISIBLE
            } else {
                streetNameTwo.visibility = View.GONE
            }

            val phone = userAddress?.phone
            val phoneCountryCode = userAddress?.phoneCountryCode
            // The phone line is shown only when both the number and its country code are present.
            val phoneInfo =
                if (phone != null && phoneCountryCode != null) {
                    "$phoneCountryCode $phone"
                } else {
                    null
                }

            deliveryDetails.text =
                when (viewModel.purchaseItemInfo?.store?.deliveryMethod) {
                    DeliveryMethod.ONLY_DELIVERY -> { // home
                        getString(R.string.mnu_checkout_overview_delivery_details_home)
                    }
                    DeliveryMethod.ONLY_SERVICE_POINT -> { // pickup
                        getString(R.string.mnu_checkout_overview_delivery_details_pickup)
                    }
                    DeliveryMethod.BOTH_DELIVERY_AND_SERVICE_POINT -> {
                        getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                    }
                    else -> {
                        // Used when the delivery method is unknown or null: NL shows home, DK
                        // pickup, and every other country both.
                        when (countryCode) {
                            "NL" -> getString(R.string.mnu_checkout_overview_delivery_details_home)
                            "DK" -> getString(R.string.mnu_checkout_overview_delivery_details_pickup)
                            else -> getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                        }
                    }
                }

            if (phoneInfo != null) {
                // "%1s" pads to a minimum width of one, so the value is prefixed unchanged, e.g.
                // "45 12345678" becomes "+45 12345678".
                this.phoneInfo.text = "+%1s".format(phoneInfo)
            } else {
                this.phoneInfo.visibility = View.GONE
                this.phoneIcon.visibility = View.GONE
            }
        }

        viewModel.trackEvent(AnalyticsEvent.SCREEN_CHECKOUT_OVERVIEW_AND_PAY, null)

        // Priority is recurring payment, then stored card, then Google Pay; the first two hide the
        // icon row and show the other-payment button.
        if (viewModel.hasRecurringPayment()) {
            setOtherPaymentVisible(true)
            updatePaymentMethods(false)

            viewModel.recurringPaymentMethods()?.let {
                it.firstOrNull()?.let { preferredPayment ->
                    viewModel.selectedMethods = preferredPayment
                    showBuyButton(
                        getString(R.string.checkout_view_buy_button_pay_with_card_nr).format(
                            preferredPayment.recurringInfo?.getDisplayValue(
                                preferredPayment.paymentType!!
                            )
                        )
                    )
                }
            }
        } else {
            if (viewModel.hasStoredCard()) {
                setOtherPaymentVisible(true)
                updatePaymentMethods(false)

                viewModel.storedCardPaymentMethods()?.let {
                    it.firstOrNull()?.let { preferredPayment ->
                        viewModel.selectedMethods = preferredPayment
                        showBuyButton(
                            getString(R.string.mnu_checkout_overview_pay_btn_stored_card).format(
                                preferredPayment.displayValue
                            )
                        )
                    }
                }
            } else {
                // Acts only on false: it shows the icon row, hides the other-payment button and
                // makes the buy button notify the parent, replacing the earlier buy listener.
                val errorCallback = ActionCallback<Boolean> { didRequirePayment ->
                    if (didRequirePayment == false) {
                        updatePaymentMethods(true)

                        setOtherPaymentVisible(false)

                        with(binding.btnBuy) {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                notifyParentListener(this@CheckoutOverviewFragment)
                            }
                        }
                    }
                }

                // Check if GooglePay is available for the user
                val googlePayMethod = viewModel.availablePaymentMethods()?.firstOrNull {
                    // Only a Google Pay method from the Adyen provider qualifies; the first match
                    // is used.
                    it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod"
                }
                // Parses the method's Adyen JSON payload; a null payload throws, and malformed
                // JSON throws a JSONException.
                val payment = googlePayMethod?.let { googlePayPayment ->
                    PaymentMethod.SERIALIZER.deserialize(JSONObject(googlePayPayment.adyenPayload!!))
                }

                // The availability check runs only above API level 22 and only when a Google Pay
                // method was found.
                if (payment != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val amount = Amount()
                    // Missing prices fall back to an empty currency and zero minor units, which
                    // the check below treats as an error.
                    amount.currency =
                        viewModel.priceSpecification(viewModel.quantity)?.total?.currency ?: ""
                    amount.value =
                        viewModel.priceSpecification(viewModel.quantity)?.total?.minorUnits ?: 0

                    // With no usable amount the user sees a generic error and the fallback payment
                    // options.
                    if (amount.currency == "" || amount.value == 0) {
                        Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        errorCallback.accept(false)
                    } else {
                        // The configuration is built from the computed amount.
                        val googlePayConfiguration = GooglePayConfigFactory(requireActivity(), this)
                            .create( amount, true)
                        // The availability answer is handed to PaymentAvailabilityCallback
                        // together with the matched method and the fallback callback.
                        GooglePayComponent.PROVIDER.isAvailable(requireActivity().application, payment, googlePayConfiguration, PaymentAvailabilityCallback(
                            this,
                            googlePayMethod,
                            errorCallback
                        ))
                    }
                } else {
                    // No Google Pay method, or a device at API level 22 or below, goes straight to
                    // the fallback.
                    errorCallback.accept(false)
                }
            }
        }
    }

    private fun showBuyButton(text: String) {
        binding.btnBuy.apply {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * False only hides the row; true rebuilds its icons from the currently available payment
     * methods.
     */
    private fun updatePaymentMethods(visible: Boolean) {
        binding.llPaymentMethods.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            val paymentMethods = viewModel.availablePaymentMethods()
            // Collects icon resources in a set, so several methods sharing a payment type add one
            // icon.
            val iconsIds = hashSetOf<Int>()
            // Clears earlier icons so repeated calls do not add duplicates.
            binding.llPaymentMethods.removeAllViews()
            binding.llPaymentMethods.visibility = View.VISIBLE
            paymentMethods?.let {
                for (payment in it) {
                    if (payment.paymentType == PaymentType.FAKE_DOOR) {
                        // Each FAKE_DOOR method adds its own view from its first small icon URL;
                        // an empty icon list throws here.
                        binding.llPaymentMethods.addView(
                            AcceptedPaymentTypeView(
                                requireActivity(),
                                payment.icons?.smallIcons?.get(0)?.url
                            )
                        )
                    } else {
                        // Throws if a non-FAKE_DOOR method has no payment type.
                        iconsIds.add(payment.paymentType!!.iconResId)
                    }
                }
            }

            // Resource icons follow the URL icons, in the hash set's iteration order rather than
            // the order the methods arrived in.
            for (icon in iconsIds) {
                binding.llPaymentMethods.addView(AcceptedPaymentTypeView(requireActivity(), icon))
            }

            // With more than three icons, a layout listener is registered with the row, this
            // fragment and the icon ids.
            if (binding.llPaymentMethods.childCount > 3) {
                binding.llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutCallbackListener(
                        binding.llPaymentMethods,
                        this,
                        iconsIds
                    )
                )
            }
        }
    }

    private fun setOtherPaymentVisible(visible: Boolean) {
        binding.btnPaymentOther.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * The parent must implement OrderOverViewListener; a missing or different parent makes the
         * cast throw.
         */
        fun notifyParentListener(fragment: CheckoutOverviewFragment) {
            val progressDialogStep = fragment.parentFragment as OrderOverViewListener
            progressDialogStep.notifyOrderReady()
        }

        /**
         * The parent must be a CheckoutProgressDialog whose checkout fragment is an
         * EmbeddedCheckoutFragment, or the casts throw.
         */
        fun dismissAndConfirm(fragment: CheckoutOverviewFragment) {
            val checkoutDialog = fragment.parentFragment as CheckoutProgressDialog

            // The dialog is dismissed before the payment is handed on.
            checkoutDialog.dismiss()
            // True whenever a method was preselected in onViewCreated, whether it was a recurring
            // method or a stored card.
            var isReccuringPayment = checkoutDialog.viewModel.selectedMethods != null
            (checkoutDialog.checkoutFragment as EmbeddedCheckoutFragment).handlePaymentSelection(
                isReccuringPayment,
                false
            )
        }

    }

}

// The view model and the views under the names the payment callbacks (app.checkout) read them by.
val CheckoutOverviewFragment.viewModel: EmbeddedCheckoutViewModel get() = viewModel()

/**
 * Inside the class these names resolve to the private members, so these properties serve only code
 * outside it.
 */
val CheckoutOverviewFragment.binding: CheckoutOrderOverviewBinding get() = binding()
