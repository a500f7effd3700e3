/*
 * Runs a three-step bottom-sheet checkout whose step views are kept in stepViews: allergen and
 * pickup notices (0), price and buy (1), and a payment options list (2). onViewCreated reads the
 * item and flags from the fragment arguments, builds the notices, picks the starting step,
 * registers observers on the activity-scoped view model and starts loading payment methods when
 * they are missing. setupPaymentOptions then fills in the price breakdown and the quantity or
 * donation choices, and picks a default payment method and buy label for each flow.
 * startReservation sends the order to viewModel.createOrder. startPayment and executePayment hand
 * the chosen method to EmbeddedPaymentFragment and dismiss this sheet. Steps change through
 * transitionToStep, which fades the current view out first.
 */
package app.checkout

import adapters.StoredPaymentAdapter
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.databinding.EmbeddedCheckoutBinding
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.LineType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.ui3.AlertDialogBuilder
import app.ui3.CheckoutDialogFragment
import app.ui3.CheckoutProgressDialog
import app.ui3.ConfirmationListener
import app.ui3.DismissHandler
import app.ui3.PaymentErrorDialog as ErrorDialogFragment
import app.ui3.LoadingDialog
import app.ui3.ReservationAlertView
import pricing.PriceFormatter
import extensions.ViewExtensions
import googlepay.GooglePayConfigFactory
import utils.DimensionUtils as AppUtils
import html.HtmlText
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.ui.callbacks.PriceLinesAdapter
import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParam as TrackingParam
import app.ui.AnimationCallbacks
import util.DateFormatter

class EmbeddedCheckoutFragment : BaseBottomSheetFragment(0), ConfirmationListener,
    DismissHandler {

    /**
     * Scoped to the hosting activity through activityViewModels, so fields such as isDonation,
     * selectedPaymentMethod and selectedPriceQuantity persist when this sheet's view is destroyed
     * and recreated within that activity.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    var isSheetDismissed = false

    /**
     * Indexed by step number: onViewCreated adds the allergens, checkout and payment options
     * layouts in that order. transitionToStep indexes it with both the target step and
     * currentPage, so all three must be present before any transition. The capacity of 4 is only
     * an initial size.
     */
    val stepViews = ArrayList<View>(4)

    var adapter: StoredPaymentAdapter? = null

    /**
     * The step index currently treated as shown. It is 0 by default, and 1 when the sheet opens
     * straight on checkout (cancel, no provider, user aborted or donation). It is also passed to
     * viewModel.onPaymentMethodsLoaded.
     */
    var currentPage = 0

    /**
     * When set, every transitionToStep call puts the sheet into the half-expanded state; when
     * null, the sheet state is left alone.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * The observer for the checkout state event is kept in a field, while the other observers are
     * created inline where they are registered.
     */
    val viewModelObserver = CheckoutObserver(this, 6)

    var checkoutDialog: CheckoutDialogFragment? = null

    var progressDialog: CheckoutProgressDialog? = null

    /**
     * Created lazily by showLoading and reused afterwards. It is dismissed when payment options
     * are set up, a step changes or payment fails, and it is hidden in onDestroyView.
     */
    var loadingOverlay: LoadingDialog? = null

    var item: BasicItem? = null

    /**
     * Set to System.currentTimeMillis() in startPayment on both branches, and handed to
     * EmbeddedPaymentFragment under "orderCreatedAt".
     */
    var orderCreatedAt: Long = 0L

    /**
     * Non-null only between onCreateView and onDestroyView. Members that use binding!! throw if
     * they run outside that window.
     */
    var binding: EmbeddedCheckoutBinding? = null

    /**
     * Adds a show listener and a back-press callback to the base dialog; the callback is tied to
     * this fragment's lifecycle, so it goes away with the fragment. The cast requires the base
     * class to return a BottomSheetDialog, otherwise it throws ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(SheetShowListener(this, 0))
        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(this, onBackPressed = CheckoutAction(this, 0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root view
        // itself.
        val inflatedBinding = EmbeddedCheckoutBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading overlay of a reservation goes with the sheet (paying dismisses it while the overlay shows).
        loadingOverlay?.hide()
        // Cleared after super.onDestroyView so the fragment holds no view references while it has
        // no view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        item = requireArguments().getParcelable("item")
        val returnUrl = requireArguments().getString("return_url")
        viewModel.isDonation = requireArguments().getString("enter_from") == "donation"
        // The flow label checks donation first, so a donation entry is tagged "DONATION" even when
        // the item is a manufacturer item. Manufacturer items are "DELIVERY" and everything else
        // is "MAGIC_BAG".
        val purchaseFlow = if (viewModel.isDonation) {
            "DONATION"
        } else if (viewModel.isManufacturerItem()) {
            "DELIVERY"
        } else {
            "MAGIC_BAG"
        }
        viewModel.userAttributeTracker.setUserAttributes(mapOf(TrackingParam.CURRENT_PURCHASE_FLOW to purchaseFlow))
        val currentItem = item
        // With no item or no return URL the sheet closes before any view setup. executePayment
        // later reads "return_url" with !!, relying on this check having passed when the sheet was
        // created.
        if (currentItem == null || returnUrl == null) {
            dismiss()
            return
        }
        // Stores the item in the view model's saved state under the key "item"; the value comes
        // first and the key second.
        viewModel.savedState.put(currentItem, "item")
        binding!!.btnAllergensPositive.setOnClickListener(CheckoutClickListener(this, 0))
        ViewExtensions.setSafeClickListener(binding!!.btnGoBack, CheckoutAction(this, 5))

        // Manufacturer items always get the manufacturer title. Other items use the item's own
        // allergen title only when shownOnCheckout is true and a title exists; otherwise they fall
        // back to the default title string.
        val title = if (!viewModel.isManufacturerItem()) {
            val allergensInfo = item?.information?.allergensInfo
            if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.title != null) {
                allergensInfo.title!!
            } else {
                getString(R.string.allergens_popup_title)
            }
        } else {
            getString(R.string.mnu_allergens_popup_title_manufacture)
        }
        // The text is chosen by item kind. For charity and regular items the item's description
        // wins over its URL. When only a URL is present, an opening anchor tag with that URL and a
        // closing "</a>" are passed as two format arguments, so the resource must place two
        // placeholders around the link text.
        val allergenText = if (viewModel.isManufacturerItem()) {
            getString(R.string.mnu_allergens_popup_text_v3)
        } else if (viewModel.isCharityItem()) {
            val allergensInfo = item?.information?.allergensInfo
            if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.description != null) {
                allergensInfo.description!!
            } else if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.url != null) {
                getString(
                    R.string.allergens_popup_text_charity_with_url,
                    "<a href='" + allergensInfo.url + "'>",
                    "</a>",
                )
            } else {
                getString(R.string.allergens_popup_text_charity)
            }
        } else {
            val allergensInfo = item?.information?.allergensInfo
            if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.description != null) {
                allergensInfo.description!!
            } else if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.url != null) {
                getString(
                    R.string.allergens_popup_text_with_url,
                    "<a href='" + allergensInfo.url + "'>",
                    "</a>",
                )
            } else {
                getString(R.string.allergens_popup_text_v2)
            }
        }
        // The link passed to the alert view is the allergen URL only for non-manufacturer items
        // with shownOnCheckout true; in every other case it is null, even when a URL exists.
        val url = if (!viewModel.isManufacturerItem() &&
            item?.information?.allergensInfo?.shownOnCheckout == true
        ) {
            if (item?.information?.allergensInfo?.url != null) {
                item!!.information.allergensInfo!!.url
            } else {
                null
            }
        } else {
            null
        }
        val isManufacturer = viewModel.isManufacturerItem()
        // A missing item or store id is passed to the alert view as an empty string.
        val itemId = item?.information?.itemId ?: ""
        val storeId = item?.store?.storeId ?: ""
        // The allergen notice is the first row of llAllergensList, and it is added for every item
        // kind, including donations and manufacturer items.
        binding!!.llAllergensList.addView(
            ReservationAlertView(
                requireActivity(),
                R.drawable.system_icon_magic_bag,
                title,
                allergenText,
                0,
                url,
                isManufacturer,
                itemId,
                storeId,
            ),
        )
        // A parcel is delivered, not collected: the pickup notices below are a bag's.
        if (item != null && !isManufacturer) {
            // Pickup on another day than today gets an extra alert
            if (!DateFormatter.isToday(item!!.pickupInterval.intervalStart)) {
                val header = getString(R.string.item_view_directions_certain_date_alert_header)
                val descriptionText = getString(
                    R.string.item_view_directions_certain_date_alert_description,
                    DateFormatter.formatDate(requireContext(), item!!.pickupInterval.intervalStart),
                    DateFormatter.formatTime(DateFormatter.toCalendar(item!!.pickupInterval.intervalStart), false).toString(),
                )
                // The date notice shows the pickup start formatted both as a date and as a time,
                // so a pickup starting on another day still shows its start time.
                binding!!.llAllergensList.addView(
                    ReservationAlertView(
                        requireActivity(),
                        R.drawable.system_icon_clock_outline,
                        header,
                        descriptionText,
                        1,
                    ),
                )
            }
            // At most one packaging notice is added. Options not listed here, including a null
            // option, add nothing.
            when (item!!.information.packagingOption) {
                PackagingOptions.MUST_BRING_PACKAGING ->
                    binding!!.llAllergensList.addView(
                        ReservationAlertView(
                            requireActivity(),
                            R.drawable.ic_recycler,
                            getString(R.string.item_view_directions_packaging_alert_header),
                            getString(R.string.item_view_directions_packaging_alert_description),
                            2,
                        ),
                    )
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY ->
                    binding!!.llAllergensList.addView(
                        ReservationAlertView(
                            requireActivity(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_charge_alert_description),
                            2,
                        ),
                    )
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED ->
                    binding!!.llAllergensList.addView(
                        ReservationAlertView(
                            requireActivity(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
                            2,
                        ),
                    )
                else -> Unit
            }
        }
        // The insertion order fixes the step numbers that transitionToStep and currentPage rely
        // on.
        stepViews.add(binding!!.llAllergens)
        stepViews.add(binding!!.llCheckout)
        stepViews.add(binding!!.llPaymentOptions)
        // The argument flags are checked in priority order: should_cancel, then
        // no_provider_installed, then user_aborted. The first true flag opens the sheet on step 1
        // by setting visibility directly (no fade) and posts a task to the main looper after 100
        // or 500 ms, so it runs after this method returns. should_cancel also posts
        // CanceledOrderTask with the "show_dialog" flag at 500 ms.
        if (requireArguments().getBoolean("should_cancel", false)) {
            Handler(Looper.getMainLooper()).postDelayed(DelayedCheckoutTask(this, 0), 100L)
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            currentPage = 1
            val showDialog = requireArguments().getBoolean("show_dialog", false)
            Handler(Looper.getMainLooper()).postDelayed(CanceledOrderTask(this, showDialog, 0), 500L)
        } else if (requireArguments().getBoolean("no_provider_installed", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            currentPage = 1
            Handler(Looper.getMainLooper()).postDelayed(DelayedCheckoutTask(this, 1), 100L)
        } else if (requireArguments().getBoolean("user_aborted", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            currentPage = 1
            Handler(Looper.getMainLooper()).postDelayed(DelayedCheckoutTask(this, 2), 500L)
        } else {
            // No flag set: start on the allergens step. A donation still overrides this to step 1
            // further down.
            currentPage = INITIAL_STEP
        }
        ViewExtensions.setSafeClickListener(binding!!.btnBuy, CheckoutAction(this, 6))
        // The Google Pay button is nullable in the binding, so its listener is set only when the
        // inflated layout contains it.
        binding!!.btnGooglePayBlack?.let {
            ViewExtensions.setSafeClickListener(it.root, CheckoutAction(this, 3))
        }
        ViewExtensions.setSafeClickListener(binding!!.btnPaymentOther, CheckoutAction(this, 4))

        // All observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed while the fragment instance lives on.
        viewModel.reservationEvent.observe(viewLifecycleOwner, CheckoutObserver(this, 3))
        viewModel.getCheckoutStateEvent().observe(viewLifecycleOwner, viewModelObserver)
        viewModel.paymentResultEvent.observe(viewLifecycleOwner, PaymentResultObserver(this))
        viewModel.paymentMethodsEvent.observe(viewLifecycleOwner, CheckoutObserver(this, 0))
        viewModel.priceEvent.observe(viewLifecycleOwner, CheckoutObserver(this, 4))
        viewModel.orderErrorEvent.observe(viewLifecycleOwner, CheckoutObserver(this, 5))
        viewModel.orderCanceledEvent.observe(viewLifecycleOwner, CheckoutObserver(this, 1))
        viewModel.googlePayEvent.observe(viewLifecycleOwner, CheckoutObserver(this, 2))
        viewModel.createOrderErrorEvent.observe(viewLifecycleOwner, CreateOrderErrorObserver(this))

        val storeName = viewModel.getStoreName()
        // The store name is hidden for manufacturer items and for blank names.
        if (!AppUtils.isBlank(storeName) && !viewModel.isManufacturerItem()) {
            binding!!.tvStoreName.text = storeName
        } else {
            binding!!.tvStoreName.visibility = View.GONE
        }
        val displayedItem = viewModel.getItem()
        if (displayedItem != null) {
            val itemName = AppUtils.getItemName(context, displayedItem)
            if (AppUtils.isBlank(itemName)) {
                binding!!.tvItemName.visibility = View.GONE
            } else {
                binding!!.tvItemName.text = itemName
            }
        }
        // The pickup line is filled only when the item has an itemState. Donations hide it,
        // manufacturer items show the estimated delivery inside the delivery-time format string,
        // and other items show the formatted pickup interval, which is skipped when that interval
        // is null.
        val itemState = viewModel.getItem()?.itemState
        if (itemState != null) {
            val pickupInterval = viewModel.getItem()?.pickupInterval
            if (viewModel.isDonation) {
                binding!!.pickup.visibility = View.GONE
            } else if (item is ManufacturerItem) {
                val deliveryTime = getString(R.string.mnu_checkout_embedded_delivery_time)
                val estimatedDelivery =
                    (item as ManufacturerItem).information.manufacturerInformation?.estimatedDelivery
                binding!!.tvPickupTime.text = String.format(deliveryTime, estimatedDelivery)
            } else if (pickupInterval != null) {
                binding!!.tvPickupTime.text =
                    DateFormatter.formatPickupInterval(requireContext(), pickupInterval, itemState, false)
            }
        }

        val configRepository = viewModel.configRepository
        // A missing terms URL still produces a link start, built from an empty string.
        val termsLink = configRepository.getAppSettings().termsUrl?.let { ViewExtensions.htmlLinkStart(it) }
            ?: ViewExtensions.htmlLinkStart("")
        // Manufacturer and regular items pass a link start and "</a>" into the two placeholders of
        // their terms string; charity items use a fixed string with no link arguments.
        val text = if (viewModel.isManufacturerItem()) {
            val manufacturerTerms = resources.getString(R.string.mnu_checkout_overview_terms)
            val manufacturerLink =
                viewModel.configRepository.getAppSettings().manufacturerTermsUrl?.let { ViewExtensions.htmlLinkStart(it) }
                    ?: ViewExtensions.htmlLinkStart("")
            String.format(manufacturerTerms, manufacturerLink, "</a>")
        } else if (viewModel.isCharityItem()) {
            resources.getString(R.string.charity_checkout_terms)
        } else {
            val terms = resources.getString(R.string.checkout_view_terms_and_privacy_policy)
            String.format(terms, termsLink, "</a>")
        }
        if (binding != null) {
            if (viewModel.isManufacturerItem()) {
                // Manufacturer items get 16 dp start and end margins. The cast requires tvTerms to
                // sit in a LinearLayout.
                val params = binding!!.tvTerms.layoutParams as LinearLayout.LayoutParams
                params.marginStart = AppUtils.dpToPx(16)
                params.marginEnd = AppUtils.dpToPx(16)
                binding!!.tvTerms.layoutParams = params
            }
            HtmlText.setHtmlWithLinks(binding!!.tvTerms, text, CheckoutAction(this, 7), 2)
        }

        // Only the presence of bankTransactionFee matters here: the "%"-suffixed string is tested
        // for null and not displayed.
        val fee = configRepository.getAppSettings().bankTransactionFee?.plus("%")
        ViewExtensions.setVisible(binding!!.llFeeWarning, fee != null)

        val showCardIssueWarning = configRepository.getAppSettings().showCardIssueWarning
        ViewExtensions.setVisible(binding!!.ll3dsWarning, showCardIssueWarning)
        // Buying stays disabled until setupPaymentOptions or a step-1 transition with a loaded
        // price enables it.
        setBuyEnabled(false)
        // On first load the quantity stepper starts disabled. If the price or the payment methods
        // are missing, the overlay is shown and loading runs in viewModelScope, which outlives
        // this view. Otherwise the options are set up at once.
        if (viewModel.isFirstLoad) {
            binding?.ivDecreaseQuantity?.apply {
                isClickable = false
                setImageResource(R.drawable.system_icon_decrease_disabled)
            }
            binding?.ivIncreaseQuantity?.apply {
                isClickable = false
                setImageResource(R.drawable.system_icon_increase_disabled)
            }
            if (!viewModel.isPriceLoaded || viewModel.getPaymentMethods() == null) {
                showLoading()
                viewModel.viewModelScope.launch {
                    viewModel.loadPaymentMethods()
                }
            } else {
                loadingOverlay?.dismiss()
                setupPaymentOptions()
            }
        }
        // Donations open directly on the checkout step and show either the price or its loader.
        // The first of the three amount options is pre-checked, and terms and the quantity stepper
        // are swapped for the donation selector.
        if (viewModel.isDonation) {
            currentPage = 1
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            if (viewModel.isPriceLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }
            if (viewModel.isDonation) {
                binding!!.donationOne.isChecked = true
                binding!!.donationTwo.isChecked = false
                binding!!.donationThree.isChecked = false
                binding!!.donationOne.setOnClickListener(CheckoutClickListener(this, 1))
                binding!!.donationTwo.setOnClickListener(CheckoutClickListener(this, 2))
                binding!!.donationThree.setOnClickListener(CheckoutClickListener(this, 3))
                binding!!.tvTerms.visibility = View.GONE
                binding!!.tvSelectQuantity.text = resources.getString(R.string.checkout_view_label_donation_amount)
                binding!!.donationQuantitySelector.visibility = View.VISIBLE
                binding!!.quantitySelector.visibility = View.GONE
            } else {
                binding!!.priceParts.visibility = View.GONE
                binding!!.line3.visibility = View.GONE
            }
        }
        // SOURCE falls back to an empty string when savedState holds no "fillerType"; the item
        // fields are null when the view model has no item.
        viewModel.trackEvent(
            TrackingEvent.CORE_PURCHASE_STARTED,
            mutableMapOf(
                TrackingParam.IS_DONATION to viewModel.isDonation,
                TrackingParam.SOURCE to ((viewModel.savedState.get("fillerType") as String?) ?: ""),
                TrackingParam.ITEM_ID to viewModel.getItem()?.information?.itemId,
                TrackingParam.STORE_ID to viewModel.getItem()?.store?.storeId,
                TrackingParam.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue(),
            ),
        )
        viewModel.trackEvent(
            TrackingEvent.BRAZE_CORE_PURCHASE_STARTED,
            mutableMapOf(TrackingParam.STORE_NAME to viewModel.getStoreName()),
        )
    }

    /**
     * Disables both buttons and shows the overlay before createOrder, so the buttons cannot start
     * a second reservation while the order is in flight. createOrder is told whether a payment
     * method is selected.
     */
    fun startReservation() {
        setBuyEnabled(false)
        setPaymentOtherEnabled(false)
        showLoading()
        // Vouchers and saved Adyen methods count as saved payment methods
        val isSavedPaymentMethod =
            viewModel.selectedPaymentMethod?.paymentProvider.equals("VOUCHER", ignoreCase = false) ||
                viewModel.selectedPaymentMethod?.providerType.equals("adyenSavedPaymentMethod", ignoreCase = false)
        trackCheckoutReserve(isSavedPaymentMethod)
        viewModel.createOrder(viewModel.selectedPaymentMethod != null)
    }

    /**
     * The isAdded guard matters because requireActivity and requireView throw once the fragment is
     * detached.
     */
    fun showErrorMessage(@StringRes titleRes: Int) {
        if (!isAdded) return
        AlertDialogBuilder(requireActivity()).apply {
            title(titleRes)
            button(android.R.string.ok)
            dismissOnAction = true
            popUpConstraintsView(requireView())
        }.show()
    }

    /**
     * Sets both isClickable and isEnabled so the button neither reacts nor looks active.
     */
    fun setPaymentOtherEnabled(isEnabled: Boolean) {
        binding!!.btnPaymentOther.isClickable = isEnabled
        binding!!.btnPaymentOther.isEnabled = isEnabled
    }

    fun setBuyEnabled(isEnabled: Boolean) {
        binding?.btnBuy?.apply {
            isClickable = isEnabled
            this.isEnabled = isEnabled
        }
    }

    /**
     * For donations the checked option maps to 1, 2 or 3, with 3 returned whenever neither of the
     * first two is checked. Otherwise the quantity is parsed from tvSelectedQuantity, which
     * showPriceBreakdown fills; text that is not an integer throws NumberFormatException.
     */
    fun getSelectedQuantity(): Int {
        if (viewModel.isDonation) {
            return if (binding!!.donationOne.isChecked) {
                1
            } else if (binding!!.donationTwo.isChecked) {
                2
            } else {
                3
            }
        }
        return binding!!.tvSelectedQuantity.text.toString().toInt()
    }

    /**
     * Without an item id, the checkout is reset to step 1 with an error toast. Otherwise the
     * payment arguments are bundled, this sheet is dismissed and EmbeddedPaymentFragment is shown.
     * Any exception on that path is tracked, the overlay is dismissed, the checkout is reset and a
     * toast is shown instead.
     */
    fun executePayment(paymentMethods: PaymentMethods) {
        val itemId = item?.information?.itemId
        if (itemId == null) {
            loadingOverlay?.dismiss()
            resetCheckout(false)
            transitionToStep(1)
            Toast.makeText(requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val isDonation = viewModel.isDonation
            // Throws NullPointerException if "return_url" is absent, which the catch below turns
            // into the reset and toast.
            val returnUrl = requireArguments().getString("return_url")!!
            val createdAt = orderCreatedAt
            val paymentItemId = item!!.information.itemId
            val token = viewModel.authBrainTree
            val paymentFragment = EmbeddedPaymentFragment()
            paymentFragment.arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", paymentMethods)
                putBoolean("isDonation", isDonation)
                putString("returnUrl", returnUrl)
                putLong("orderCreatedAt", createdAt)
                putString("itemId", paymentItemId)
                putString("brainTreeToken", token)
            }
            // Dismissed allowing state loss so it also works after onSaveInstanceState. The
            // payment fragment uses the activity's fragment manager rather than
            // childFragmentManager, so it does not go away with this sheet.
            dismissAllowingStateLoss()
            paymentFragment.show(
                (requireActivity() as AppCompatActivity).supportFragmentManager,
                "EmbeddedPaymentFragment",
            )
        } catch (e: Exception) {
            viewModel.trackEvent(TrackingEvent.DEBUG_PAYMENT_FAILED, mapOf(TrackingParam.EXCEPTION to e))
            loadingOverlay?.dismiss()
            resetCheckout(false)
            Toast.makeText(requireContext(), getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The breakdown for quantity 1 is drawn before the guards, so it appears even when payment
     * methods are still null or empty. In those cases the method returns early, leaving the
     * overlay and the disabled buy button as they were.
     */
    fun setupPaymentOptions() {
        showPriceBreakdown(viewModel.createPriceSpecificationForDynamicPricingPrice(1))
        val paymentMethods = viewModel.getPaymentMethods() ?: return
        if (paymentMethods.isEmpty()) return
        loadingOverlay?.dismiss()
        // The payment methods row is shown only when more than one method exists; the charity and
        // manufacturer branches below hide it again.
        setProgressVisible(paymentMethods.size > 1)
        // A null item or null itemsAvailable counts as 0, so the item is treated as sold out: an
        // error dialog opens on the child fragment manager and the sheet returns to step 1.
        if ((viewModel.getItem()?.itemsAvailable ?: 0) == 0) {
            val arguments = Bundle()
            arguments.putInt("title", R.string.reservation_error_title_sold_out)
            arguments.putInt("message", R.string.reservation_error_description_sold_out)
            val errorDialog = ErrorDialogFragment()
            errorDialog.arguments = arguments
            errorDialog.show(childFragmentManager, "error_view")
            transitionToStep(1)
        } else {
            // Reapplies the quantity chosen earlier, clamped by selectPrice to the stock now
            // available.
            selectPrice(viewModel.selectedPriceQuantity)
        }
        if (viewModel.isDonation) {
            val optionOne = viewModel.getDonationOptionText(1)
            val optionTwo = viewModel.getDonationOptionText(2)
            val optionThree = viewModel.getDonationOptionText(3)
            if (binding != null) {
                binding!!.donationOne.apply {
                    text = optionOne
                    textOn = optionOne
                    textOff = optionOne
                    visibility = View.VISIBLE
                }
                binding!!.donationTwo.apply {
                    text = optionTwo
                    textOn = optionTwo
                    textOff = optionTwo
                    visibility = View.VISIBLE
                }
                binding!!.donationThree.apply {
                    text = optionThree
                    textOn = optionThree
                    textOff = optionThree
                    visibility = View.VISIBLE
                }
            }
            // Donations always restart at the first amount option, whatever quantity was selected
            // before.
            selectPrice(1)
        } else if (viewModel.isCharityItem()) {
            binding?.tvSelectQuantity?.visibility = View.GONE
            binding?.line3?.visibility = View.GONE
            binding?.priceParts?.visibility = View.GONE
            // Charity items hide quantity and price rows and always use quantity 1.
            selectPrice(1)
        } else {
            binding?.oldLayout?.visibility = View.VISIBLE
            binding?.ivDecreaseQuantity?.setOnClickListener(CheckoutClickListener(this, 4))
            binding?.ivIncreaseQuantity?.setOnClickListener(CheckoutClickListener(this, 5))
        }
        setBuyEnabled(true)
        val canPayWithCardNumberText = if (viewModel.isDonation) {
            getString(R.string.checkout_view_donate_button_with_card_nr)
        } else {
            getString(R.string.checkout_view_buy_button_pay_with_card_nr)
        }
        val canPayDefaultText = if (viewModel.isDonation) {
            getString(R.string.checkout_view_donate_button)
        } else {
            getString(R.string.checkout_view_buy_button)
        }
        // The first matching branch sets the buy flow: charity, manufacturer, recurring method,
        // fees page, then the Google Pay check. For example, a charity item with recurring methods
        // still takes the charity branch.
        if (viewModel.isCharityItem()) {
            setPaymentOtherVisible(false)
            setProgressVisible(false)
            // The first CHARITY method that is not FAKE_DOOR becomes the selection. If there is
            // none, the previous selection stays. The reserve event is already tracked here,
            // during setup.
            val charityMethods = viewModel.getPaymentMethods()?.filter {
                it.paymentProvider == "CHARITY" && it.paymentType != PaymentType.FAKE_DOOR
            }
            charityMethods?.firstOrNull()?.let {
                viewModel.selectedPaymentMethod = it
            }
            binding?.btnBuy?.let { ViewExtensions.setSafeClickListener(it, CheckoutAction(this, 1)) }
            trackCheckoutReserve(false)
        } else if (viewModel.isManufacturerItem()) {
            setPaymentOtherVisible(false)
            setProgressVisible(false)
            val continueText = getString(R.string.mnu_checkout_address_continue_btn)
            setBuyButtonText(continueText)
            binding?.btnBuy?.let { ViewExtensions.setSafeClickListener(it, CheckoutAction(this, 2)) }
        } else if (viewModel.hasRecurringPaymentMethod()) {
            setPaymentOtherVisible(true)
            setProgressVisible(false)
            viewModel.getRecurringPaymentMethods()?.firstOrNull()?.let { recurringPayment ->
                viewModel.selectedPaymentMethod = recurringPayment
                val displayValue = recurringPayment.recurringInfo?.getDisplayValue(recurringPayment.paymentType!!)
                setBuyButtonText(String.format(canPayWithCardNumberText, displayValue))
            }
        } else if (viewModel.isFeesPageFlow()) {
            setPaymentOtherVisible(true)
            setProgressVisible(false)
            // The fees-page flow preselects its first supported method and labels the buy button
            // with that method's displayValue.
            viewModel.getFeesPagePaymentMethods()?.firstOrNull()?.let { supportedPayment ->
                viewModel.selectedPaymentMethod = supportedPayment
                setBuyButtonText(String.format(canPayWithCardNumberText, supportedPayment.displayValue))
            }
        } else {
            // paymentSelection receives the outcome as a Boolean, with the default buy label
            // passed in. Availability is checked only when an adyenPaymentMethod of type GOOGLEPAY
            // exists and the SDK is above 22; every other case reports false.
            val paymentSelection = PaymentSelectionConsumer(this, 0, canPayDefaultText)
            val googlePayMethod = viewModel.getPaymentMethods()?.firstOrNull {
                it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod"
            }
            val googlePayPaymentMethod: PaymentMethod? = googlePayMethod?.let {
                // The method's adyenPayload JSON is deserialized into the Adyen PaymentMethod; a
                // null payload throws NullPointerException.
                PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!))
            }
            if (googlePayPaymentMethod != null && Build.VERSION.SDK_INT > 22) {
                val amount = Amount()
                // Currency and minor-unit value come from the price specification for the
                // currently selected quantity. Missing values become "" and 0, which the check
                // below rejects.
                amount.currency =
                    viewModel.createPriceSpecificationForDynamicPricingPrice(viewModel.selectedPriceQuantity)?.total?.currency ?: ""
                amount.value =
                    viewModel.createPriceSpecificationForDynamicPricingPrice(viewModel.selectedPriceQuantity)?.total?.minorUnits ?: 0
                // An empty currency or a zero amount skips the availability check, shows a generic
                // error toast and reports false.
                if (amount.currency != "" && amount.value != 0) {
                    val configuration = GooglePayConfigFactory(requireActivity(), this).create(amount, true)
                    GooglePayComponent.PROVIDER.isAvailable(
                        requireActivity().application,
                        googlePayPaymentMethod,
                        configuration,
                        GooglePayAvailabilityCallback(this, googlePayMethod, paymentSelection, 0),
                    )
                } else {
                    Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    paymentSelection.accept(false)
                }
            } else {
                paymentSelection.accept(false)
            }
        }
        // The stored payment list adapter is rebuilt on every call from the view model's current
        // wrappers. The view model then learns which step is shown.
        val storedPaymentAdapter = StoredPaymentAdapter(
            requireActivity(),
            viewModel.getPaymentMethodWrappers(),
            CheckoutAction(this, 8),
            CheckoutAction(this, 9),
        )
        adapter = storedPaymentAdapter
        binding?.optionList?.adapter = storedPaymentAdapter
        viewModel.onPaymentMethodsLoaded(currentPage)
    }

    /**
     * googlePay only adds a tracking event. With displayPrice, payment runs at once with the
     * selected method, or with the first loaded one (get(0) throws on an empty list). Otherwise
     * the sheet moves to the options list. orderCreatedAt is stamped on both branches.
     */
    fun startPayment(displayPrice: Boolean, googlePay: Boolean) {
        if (googlePay) {
            viewModel.trackEvent(
                TrackingEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD,
                mutableMapOf(TrackingParam.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue()),
            )
        }
        if (displayPrice) {
            val paymentMethods = viewModel.selectedPaymentMethod
                ?: viewModel.getPaymentMethods()?.get(0)
            orderCreatedAt = System.currentTimeMillis()
            if (paymentMethods != null) {
                viewModel.setPaymentUniqueId(paymentMethods)
                executePayment(paymentMethods)
            }
        } else {
            loadingOverlay?.dismiss()
            orderCreatedAt = System.currentTimeMillis()
            goToPaymentOptionsScreen()
        }
    }

    /**
     * Checks exactly the chosen option. A value outside 1 to 3 unchecks all three, and selectPrice
     * then clamps the quantity.
     */
    fun selectDonationOption(option: Int) {
        binding!!.donationOne.isChecked = option == 1
        binding!!.donationTwo.isChecked = option == 2
        binding!!.donationThree.isChecked = option == 3
        selectPrice(option)
    }

    /**
     * Returns without changes when the specification or item is null, leaving the loader as it
     * was. BAG_FEE, SALES_TAXES and SUBTOTAL lines get titles, DELIVERY_FEE and UNKNOWN lines get
     * an empty title, other line types are dropped, and a total line is always appended last.
     */
    fun showPriceBreakdown(priceSpecification: PriceSpecification?) {
        if (priceSpecification == null || item == null) {
            return
        }
        binding!!.priceLoader.visibility = View.GONE
        binding!!.quantityAndPrice.visibility = View.VISIBLE

        val priceItems = ArrayList<PriceLine>()

        for (price in priceSpecification.specificationLines) {
            when (price.lineType) {
                LineType.BAG_FEE -> {
                    val title = getString(R.string.checkout_view_label_bag_fee_amount)
                    val formattedPrice = PriceFormatter.format(price.amount, 1)
                    priceItems.add(PriceLine(title, formattedPrice, false))
                }
                LineType.SALES_TAXES -> {
                    val title = getString(R.string.checkout_sales_tax)
                    val formattedPrice = PriceFormatter.format(price.amount, 1)
                    priceItems.add(PriceLine(title, formattedPrice, false))
                }
                LineType.DELIVERY_FEE -> {
                    val formattedPrice = PriceFormatter.format(price.amount, 1)
                    priceItems.add(PriceLine("", formattedPrice, false))
                }
                LineType.UNKNOWN -> {
                    val formattedPrice = PriceFormatter.format(price.amount, 1)
                    priceItems.add(PriceLine("", formattedPrice, false))
                }
                LineType.SUBTOTAL -> {
                    val title = resources.getString(R.string.checkout_view_label_subtotal_amount)
                    val formattedPrice = PriceFormatter.format(price.amount, 1)
                    priceItems.add(PriceLine(title, formattedPrice, false))
                }
                else -> Unit
            }
        }

        val priceTotal = resources.getString(R.string.checkout_view_label_total_amount)
        val totalPrice = PriceFormatter.format(priceSpecification.total, 1)
        // Only the total line is built with true as its third argument.
        priceItems.add(PriceLine(priceTotal, totalPrice, true))

        val priceAdapter = PriceLinesAdapter(this, requireContext(), priceItems)
        binding!!.priceParts.adapter = priceAdapter
        // The quantity text is written only outside donations, so getSelectedQuantity for other
        // items reads the quantity of the last breakdown drawn.
        if (!viewModel.isDonation) {
            binding!!.tvSelectedQuantity.text = priceSpecification.quantity.toString()
        }
    }

    /**
     * Makes the buy button visible whenever its label is set.
     */
    fun setBuyButtonText(text: String) {
        binding?.btnBuy?.visibility = View.VISIBLE
        binding?.btnBuy?.text = text
    }

    fun showOrderCanceledDialog() {
        if (!isAdded) return
        AlertDialogBuilder(requireActivity()).apply {
            title(R.string.order_has_been_canceled_popup_title)
            message(R.string.order_has_been_canceled_popup_description)
            button(R.string.order_has_been_canceled_popup_btn)
            dismissOnAction = true
            popUpConstraintsView(requireView())
        }.show()
    }

    /**
     * Needs a context. The activity is found through Hilt's FragmentComponentManager.findActivity,
     * and nothing is shown while it is finishing or destroyed. The overlay is created once and
     * shown only while this fragment has a view.
     */
    fun showLoading() {
        if (context == null) return
        if (!(FragmentComponentManager.findActivity(context) as Activity).isFinishing &&
            !(FragmentComponentManager.findActivity(context) as Activity).isDestroyed
        ) {
            if (loadingOverlay == null) {
                loadingOverlay = LoadingDialog(context)
            }
            view?.let {
                loadingOverlay?.show(it)
            }
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        if (binding != null) {
            binding?.llPaymentMethods?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Switches to the options step, then tracks the names of all non-null payment types in the
     * wrapper list.
     */
    fun goToPaymentOptionsScreen() {
        transitionToStep(2)
        val paymentTypes = viewModel.getPaymentMethodWrappers()
            .map { it.paymentMethods?.paymentType?.name }
            .filterNotNull()
        viewModel.trackEvent(
            TrackingEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
            mutableMapOf(
                TrackingParam.PAYMENT_TYPES to paymentTypes,
                TrackingParam.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue(),
            ),
        )
    }

    fun setPaymentOtherVisible(isVisible: Boolean) {
        if (binding != null) {
            binding?.btnPaymentOther?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * step and currentPage must both be 0 to 2, or stepViews throws IndexOutOfBoundsException.
     * Step 1 hides the back button and shows either the price with both buttons enabled or the
     * loader. Step 2 hides the loader, enables the option list and shows the back button. Step 0
     * changes neither.
     */
    fun transitionToStep(step: Int) {
        val nextView = stepViews[step]
        val currentView = stepViews[currentPage]
        if (step == 1) {
            binding!!.btnGoBack.visibility = View.GONE
            if (viewModel.isPriceLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
                setBuyEnabled(true)
                setPaymentOtherEnabled(true)
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }
        } else if (step == 2) {
            binding!!.priceLoader.visibility = View.GONE
            binding!!.optionList.isEnabled = true
            binding!!.btnGoBack.visibility = View.VISIBLE
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        loadingOverlay?.dismiss()
        // Fade out the current step, the next one is shown once the fade ends
        val animator = currentView.animate().setDuration(200L).alpha(0f)
        val callbacks = AnimationCallbacks()
        // StepFadeAction receives both views and the target step, and runs when the 200 ms fade of
        // the current view ends.
        callbacks.onEnd = StepFadeAction(currentView, nextView, this, step, 0)
        animator.setListener(callbacks).start()
    }

    /**
     * IS_DEFAULT_PAYMENT_METHOD is true whenever any method is selected; method and provider names
     * are null when none is.
     */
    fun trackCheckoutReserve(isSavedPaymentMethod: Boolean) {
        val params = mutableMapOf<TrackingParam, Any?>(TrackingParam.IS_SAVED_PAYMENT_METHOD to isSavedPaymentMethod)
        val paymentMethod = viewModel.selectedPaymentMethod?.paymentType?.name
        val paymentProvider = viewModel.selectedPaymentMethod?.paymentProvider
        params[TrackingParam.PAYMENT_METHOD] = paymentMethod
        params[TrackingParam.PAYMENT_PROVIDER] = paymentProvider
        params[TrackingParam.IS_DEFAULT_PAYMENT_METHOD] = viewModel.selectedPaymentMethod != null
        params[TrackingParam.ITEM_TYPE] = viewModel.getItem()?.itemTypeForTrackingValue()
        viewModel.trackEvent(TrackingEvent.ACTION_CHECKOUT_RESERVE, params)
    }

    /**
     * The quantity is clamped to between 1 and itemsAvailable, and the lower bound wins. For
     * example, 5 with 3 available gives 3, and any request with 0 available gives 1. Increase
     * stays active only below stock: 2 of 3 allows it, 3 of 3 does not. Decrease is active above
     * 1.
     */
    fun selectPrice(pricingSelected: Int) {
        val selectedQuantity = maxOf(minOf(pricingSelected, viewModel.getItem()?.itemsAvailable ?: 0), 1)
        showPriceBreakdown(viewModel.createPriceSpecificationForDynamicPricingPrice(selectedQuantity))
        viewModel.selectedPriceQuantity = selectedQuantity
        val allowMin = selectedQuantity < (viewModel.getItem()?.itemsAvailable ?: 0)
        binding?.ivIncreaseQuantity?.apply {
            isClickable = allowMin
            if (allowMin) {
                setImageResource(R.drawable.system_icon_increase_enabled)
            } else {
                setImageResource(R.drawable.system_icon_increase_disabled)
            }
        }
        // The increase icon is also shown disabled when the quantity equals userPurchaseLimit. A
        // missing limit counts as 0, which never equals a quantity of at least 1.
        if (selectedQuantity == (viewModel.getItem()?.userPurchaseLimit ?: 0)) {
            binding?.ivIncreaseQuantity?.setImageResource(R.drawable.system_icon_increase_disabled)
        }

        val allowMax = selectedQuantity > 1
        binding?.ivDecreaseQuantity?.apply {
            isClickable = allowMax
            if (allowMax) {
                setImageResource(R.drawable.system_icon_decrease_enabled)
            } else {
                setImageResource(R.drawable.system_icon_decrease_disabled)
            }
        }
        binding?.tvMaxQuantity?.visibility = View.INVISIBLE
    }

    /**
     * Closes the checkout dialog, if one is open, and records a "Back_NoVoucher" selection.
     */
    override fun onBackClicked() {
        checkoutDialog?.dismissAllowingStateLoss()
        viewModel.trackEvent(
            TrackingEvent.ACTION_APE_INTEREST,
            mutableMapOf(TrackingParam.SELECTED to "Back_NoVoucher"),
        )
    }

    override fun onContinueClicked() {}

    /**
     * ConfirmationListener callbacks are routed to the DismissHandler ones: accepting continues,
     * declining goes back.
     */
    override fun onAccept() = onContinueClicked()

    override fun onDecline() = onBackClicked()

    /**
     * Closes and forgets the progress dialog, resets the view model's checkout state and returns
     * to the price step. The dismiss argument is stored only in isSheetDismissed.
     */
    fun resetCheckout(dismiss: Boolean) {
        isSheetDismissed = dismiss
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
        viewModel.reset()
        transitionToStep(1)
    }

    companion object {
        /**
         * Step index of the allergens view in stepViews.
         */
        const val INITIAL_STEP = 0
    }
}
