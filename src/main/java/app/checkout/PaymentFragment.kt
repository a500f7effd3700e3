/*
 * Runs the payment step that follows a reservation. onViewCreated subscribes to the view models'
 * live data and then either resumes a pending payment or passes the chosen method to pay. Every
 * direct path ends in submitAuthorizationPayload, which takes the order id from the activity's
 * checkout view model and starts authorization in PaymentViewModel. A pending id stores a
 * PendingPayment and shows the waiting dialog, a success refreshes the order, and any other event
 * or order update ends in finishPayment. finishPayment clears the pending record and posts the
 * close. setProcessing keeps the sheet from being dismissed while a request runs.
 */
package app.checkout

import com.app.tgtg.activities.main.MainActivity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.order4.AppSettings2
import app.order4.PendingPayment
import app.ui3.LoadingDialog
import app.ui3.PaymentErrorDialog
import app.ui3.WaitForThirdPartyDialog
import checkout.payment.DescriptionBinding
import checkout.payment.SuccessEvent
import checkout.payment.TimeoutEvent
import checkout.payment.UserAbortedEvent
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.braintreepayments.api.VenmoAccountNonce
import googlepay.GooglePayConfigFactory
import org.json.JSONObject

/** The payment sheet as the checkout sheet opens it (EmbeddedCheckoutFragment.executePayment). */
typealias EmbeddedPaymentFragment = PaymentFragment

/**
 * The payment sheet of the checkout: pays the order the checkout reserved ([checkoutState], the
 * activity's checkout view model) with the payment method chosen there (argument
 * "selectedPaymentMethod", which [viewModel] keeps in its saved state). A card saved with the
 * account or a voucher is paid at once (a card saved for biometric payment once BiometricPrompt
 * unlocks it, [BiometricAuthCallback]); a new card first takes the provider's card form (Adyen's
 * card component, [AdyenAuthorizationAction]), Google Pay its wallet sheet
 * ([GooglePayAvailabilityCallback], [AdyenAuthorizationCallback]). While the provider has not settled
 * the payment, the sheet waits over [WaitForThirdPartyDialog] and keeps it as the payment to resume
 * (AppSettings2.pendingPayment); a payment resumed at the start (argument "resumePaymentFlow") is taken
 * up there. The outcome ([DismissCheckoutRunnable], [callback]): a paid order opens the post-purchase
 * flow, a refused, given up or timed-out payment is shown; the order stays reserved and unpaid.
 */
class PaymentFragment : BaseBottomSheetFragment(1), CheckoutCallback {

    /** The payment, a view model of this sheet (its saved state holds the sheet's arguments). */
    val viewModel: PaymentViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * The JVM name keeps this getter from clashing with getPaymentViewModel() below, which would
     * otherwise have the same JVM signature.
     */
    @get:JvmName("paymentViewModel")
    val paymentViewModel: PaymentViewModel get() = viewModel

    /** The checkout the order was reserved in. */
    val checkoutState: EmbeddedCheckoutViewModel by activityViewModels()

    /** When the order was reserved (argument "orderCreatedAt"): the payment's wait counts from then. */
    var timestamp = 0L

    /**
     * Created on the first setProcessing(true) and reused after that; it stays null until then.
     */
    var loadingOverlay: LoadingDialog? = null

    /** Google Pay's component, once its wallet sheet is started ([GooglePayAvailabilityCallback]). */
    var googlePayComponent: GooglePayComponent? = null

    /** What the sheet's end leads to: the sheet itself ([onCheckoutFinished]). */
    val callback: CheckoutCallback get() = this

    /**
     * Returns the same instance as viewModel, as getItemViewModel returns checkoutState.
     */
    fun getPaymentViewModel(): PaymentViewModel = viewModel

    fun getItemViewModel(): EmbeddedCheckoutViewModel = checkoutState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.embedded_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the sheet was created without arguments.
        val arguments = requireArguments()
        // getLong gives 0 when "orderCreatedAt" is missing, so the wait would count from the
        // epoch.
        timestamp = arguments.getLong("orderCreatedAt")
        view.findViewById<TextView>(R.id.tvPaymentMethod).text = viewModel.selectedMethods?.displayName
        // These observers are registered before the early return below, so a recreated sheet
        // listens to the running payment again.
        viewModel.orderCompleted.observe(viewLifecycleOwner) { onOrderPaid(it) }
        viewModel.events().observe(viewLifecycleOwner) { onPaymentEvent(it) }
        viewModel.pendingPayment.observe(viewLifecycleOwner) { onPaymentPending(it) }
        // Any emission here ends the payment, whatever the value is.
        checkoutState.orderPendingRepo.observe(viewLifecycleOwner) { finishPayment() }
        // After recreation the payment is not started a second time; the view model outlives the
        // view and keeps the one in progress.
        if (savedInstanceState != null) return
        if (arguments.getBoolean("resumePaymentFlow")) {
            resumePayment(arguments)
        } else {
            pay(viewModel.selectedMethods)
        }
    }

    /** Pays with [method] the way it needs: a form or wallet of its provider first, a biometric unlock, or at once. */
    fun pay(method: PaymentMethods?) {
        // Order matters: the Google Pay check must come before the general adyenPaymentMethod
        // case, or Google Pay would get the card form. A saved card without a biometric entry, a
        // voucher and any other method fall through to an immediate authorization.
        when {
            method == null -> restartCheckout()
            method.providerType == "adyenPaymentMethod" && method.paymentType == PaymentType.GOOGLEPAY -> startGooglePay(method)
            method.providerType == "adyenPaymentMethod" -> showCardForm(method)
            // The prompt runs callbacks on the main executor; BiometricAuthCallback receives the
            // method and continues the payment on success.
            canUnlockWithBiometrics(method) -> BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), BiometricAuthCallback(this, method))
                .authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.payment_biometric_prompt_title))
                        .setNegativeButtonText(getString(R.string.payment_biometric_prompt_negative))
                        .build(),
                )
            else -> submitAuthorizationPayload(AuthorizationPayload(paymentGateway = method.paymentProvider, paymentType = method.paymentType?.name))
        }
    }

    /** A card saved for biometric payment on this device (its secret kept), on a device that can unlock it. */
    private fun canUnlockWithBiometrics(method: PaymentMethods): Boolean =
        method.providerType == "adyenSavedPaymentMethod" && method.cardIdentifier?.let { AppSettings2.cardEntry(it) } != null &&
            BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /** Google Pay: its wallet sheet starts when the component says Google Pay can pay here ([GooglePayAvailabilityCallback]). */
    private fun startGooglePay(method: PaymentMethods) {
        // The price is computed for the selected quantity.
        val price = checkoutState.createPriceSpecificationForDynamicPricingPrice(checkoutState.selectedPriceQuantity)?.total
        val amount = Amount().apply {
            // With no price, the amount goes out with an empty currency and a value of 0.
            currency = price?.currency ?: ""
            value = price?.minorUnits ?: 0
        }
        // The availability check answers asynchronously, and only GooglePayAvailabilityCallback
        // goes on to the wallet. A missing adyenPayload is parsed as an empty JSON object.
        GooglePayComponent.PROVIDER.isAvailable(
            requireActivity().application,
            PaymentMethod.SERIALIZER.deserialize(JSONObject(method.adyenPayload ?: "{}")),
            GooglePayConfigFactory(requireActivity(), this).create(amount, true),
            GooglePayAvailabilityCallback(this),
        )
    }

    /** A new card: the provider's card form, whose pay button sends its encrypted card ([AdyenAuthorizationAction]). */
    private fun showCardForm(method: PaymentMethods) {
        // The component is tied to this fragment and built with the app's Adyen client key.
        val component = CardComponent.PROVIDER.get(
            this,
            PaymentMethod.SERIALIZER.deserialize(JSONObject(method.adyenPayload ?: "{}")),
            CardConfiguration.Builder(requireContext(), getString(R.string.adyen_client_key)).build(),
        )
        // The pay button is shown but stays disabled until a state reports valid input.
        val cardView = requireView().findViewById<CardView>(R.id.cardView)
        val payButton = requireView().findViewById<Button>(R.id.btnPay)
        cardView.visibility = View.VISIBLE
        payButton.visibility = View.VISIBLE
        payButton.isEnabled = false
        cardView.attach(component, viewLifecycleOwner)
        // Each new state replaces the click listener, so a tap always submits the latest card
        // data.
        component.observe(viewLifecycleOwner) { state ->
            payButton.isEnabled = state.isValid
            // The state's data and flags are copied into a GenericComponentState, which the
            // authorization action takes.
            val submit = AdyenAuthorizationAction(this, GenericComponentState(state.data, state.isInputValid, state.isReady))
            payButton.setOnClickListener { submit(it) }
        }
        // The form can't take a card without its provider (it fetches the provider's key for the card's encryption): it closes on the error.
        component.observeErrors(viewLifecycleOwner) { showPaymentFailed(null, R.string.payment_error_description_card_form); dismiss() }
    }

    /** A new attempt starts: the previous payment's poll stops and its id is forgotten. */
    fun resetPaymentState() {
        // Both the poll flag and the stored "paymentId" are cleared, so a late answer for the old
        // payment is not taken for the new one.
        viewModel.pollingActive.set(false)
        viewModel.checkoutState.store(null, "paymentId")
    }

    /** The order to pay is the checkout's reserved one: its id goes to the checkout's saved state, where the payment reads it. */
    fun prepareOrder() {
        // A null orderId writes nothing, and the saved state keeps whatever it held before.
        checkoutState.orderId?.let { checkoutState.savedState.put(it, "orderId") }
    }

    /** Pays the reserved order with the chosen method and the provider's [payload]. */
    fun submitAuthorizationPayload(payload: AuthorizationPayload) {
        // Each early return restarts the checkout and closes the sheet instead of sending an
        // incomplete request.
        val method: PaymentMethods = viewModel.selectedMethods ?: return restartCheckout()
        // prepareOrder runs first, so the saved state holds the reserved id when it is read.
        prepareOrder()
        val orderId = checkoutState.getOrderId() ?: return restartCheckout()
        setProcessing(true)
        // setPaymentUniqueId must run before paymentUniqueId is read; when that stays null, the
        // order id is used in its place.
        checkoutState.setPaymentUniqueId(method)
        viewModel.startPaymentAuthorization(payload, method, orderId, timestamp, checkoutState.paymentUniqueId ?: orderId)
    }

    /** Nothing can be paid (no order or no method): the checkout starts over and the sheet closes. */
    fun restartCheckout() {
        checkoutState.reset()
        dismissAllowingStateLoss()
    }

    /** While the payment is on its way the sheet can't be closed and the loading overlay covers it. */
    fun setProcessing(processing: Boolean) {
        // A non-cancelable sheet ignores back presses and taps outside it while a request runs.
        isCancelable = !processing
        if (processing) {
            if (loadingOverlay == null) loadingOverlay = LoadingDialog(requireContext())
            // The overlay is shown over the sheet's root view.
            loadingOverlay?.show(view)
        } else {
            loadingOverlay?.hide()
        }
    }

    /**
     * The payment goes on at its provider (the card's bank or the wallet's app): the sheet waits over
     * [WaitForThirdPartyDialog] and keeps the payment to be resumed at the next start, should the app be left.
     */
    private fun onPaymentPending(paymentId: String) {
        // The overlay is removed because the waiting dialog takes over from here.
        setProcessing(false)
        val method = viewModel.selectedMethods
        // For a resumed payment with no selected method, the provider comes from the "provider"
        // argument.
        val provider = method?.paymentProvider ?: requireArguments().getString("provider")
        // The record is rewritten on every pending update, even when the dialog is already
        // showing. The return URL and item id fall back to the previous record and to the loaded
        // item.
        AppSettings2.updatePendingPayment(
            PendingPayment(
                checkoutState.getOrderId(), paymentId, provider, null, null, System.currentTimeMillis(),
                requireArguments().getString("returnUrl") ?: AppSettings2.pendingPayment().returnUrl,
                requireArguments().getString("itemId") ?: checkoutState.getItem()?.information?.itemId,
            ),
        )
        // The tag check keeps a single waiting dialog when pending fires again.
        if (childFragmentManager.findFragmentByTag(WAIT_TAG) != null) return
        WaitForThirdPartyDialog().apply {
            arguments = bundleOf("orderId" to checkoutState.getOrderId()).apply {
                method?.paymentType?.let { putInt("logo", it.iconResId) }
                // A null provider (through !!) or an unknown name throws inside runCatching, so
                // "providerType" is simply left out.
                runCatching { PaymentProvider.valueOf(provider!!) }.getOrNull()?.let { putSerializable("providerType", it) }
            }
        }.show(childFragmentManager, WAIT_TAG)
    }

    /** A payment left to its provider when the app was closed (AppSettings2.pendingPayment): its status is followed again. */
    private fun resumePayment(arguments: Bundle) {
        val orderId = arguments.getString("orderId")
        val paymentId = arguments.getString("paymentId")
        // Both ids are needed to follow the payment; without either one, the checkout starts over.
        if (orderId == null || paymentId == null) return restartCheckout()
        checkoutState.orderId = orderId
        // Sets the order id both on the view model and in its saved state, the same as
        // prepareOrder does.
        checkoutState.savedState.put(orderId, "orderId")
        // The item is loaded only when the checkout has none, for example after the process was
        // restarted.
        arguments.getString("itemId")?.takeIf { checkoutState.getItem() == null }?.let { checkoutState.loadItem(it) }
        // The current time is passed as the start of the resumed wait.
        viewModel.resumePayment(orderId, paymentId, System.currentTimeMillis())
    }

    /** What the payment's poll came to: paid, the order's confirmation is awaited; otherwise the sheet ends with it. */
    private fun onPaymentEvent(result: DescriptionBinding?) {
        // A null event is ignored. A SuccessEvent with no order id returns without doing anything.
        when (result) {
            null -> return
            is SuccessEvent -> onOrderPaid(checkoutState.getOrderId() ?: return)
            else -> finishPayment()
        }
    }

    /** Paid: the checkout follows the order's state until the backend counts it paid (then [finishPayment]). */
    private fun onOrderPaid(orderId: String) {
        // The paid order's id replaces the current one before the refresh. The refresh's update
        // then reaches the observer of orderPendingRepo, which calls finishPayment.
        setProcessing(false)
        checkoutState.orderId = orderId
        checkoutState.refreshOrder(false)
    }

    /** The payment ended: nothing is left to resume, and the sheet closes on its outcome ([DismissCheckoutRunnable]). */
    private fun finishPayment() {
        // Cleanup comes first, so a later start finds no payment to resume.
        viewModel.pollingActive.set(false)
        AppSettings2.updatePendingPayment(null)
        setProcessing(false)
        // Posting defers the close until after the current observer dispatch has finished.
        Handler(Looper.getMainLooper()).post(DismissCheckoutRunnable(this, 0))
    }

    /**
     * The sheet closes on [result]: paid (a success, or an order completed at once), the post-purchase flow opens
     * (PostPurchaseActivity, with the order as "RECEIPT_ID", the bags bought as "QUANTITY" and the kind of purchase:
     * "IS_DONATION", "IS_MANUFACTURE", "IS_CHARITY"); otherwise the failure is shown.
     */
    override fun onCheckoutFinished(item: BasicItem?, result: DescriptionBinding?) {
        // Once the sheet is detached, this call does nothing; requireContext would throw
        // otherwise.
        if (!isAdded) return
        // A null result counts as paid: handleMissingItem with no result still opens the
        // post-purchase flow.
        if (result != null && result !is SuccessEvent) return showPaymentFailed(result)
        // The order bought is read with the others when the main screen is shown again.
        MainActivity.shouldRefreshOrders = true
        // RECEIPT_ID falls back to checkoutState.orderId when getOrderId gives null. With a null
        // item, both item-type extras are false.
        val intent = Intent(requireContext(), PostPurchaseActivity::class.java)
            .putExtra("RECEIPT_ID", checkoutState.getOrderId() ?: checkoutState.orderId)
            .putExtra("QUANTITY", checkoutState.selectedPriceQuantity)
            .putExtra("IS_DONATION", checkoutState.isDonation)
            .putExtra("IS_MANUFACTURE", item?.itemType == ItemType.MANUFACTURER)
            .putExtra("IS_CHARITY", item?.itemType == ItemType.CHARITY)
        startActivity(intent)
    }

    /** The user gave the payment up (cancelled the wait): nothing is left to resume and the sheet closes. */
    fun cancelPayment() {
        // Does the same cleanup as finishPayment, but closes at once without showing an outcome.
        viewModel.pollingActive.set(false)
        AppSettings2.updatePendingPayment(null)
        dismissAllowingStateLoss()
    }

    /** The item of a resumed payment could not be had: the outcome is shown without it. */
    fun handleMissingItem() = onCheckoutFinished(null, viewModel.getPaymentResult())

    /**
     * Venmo's answer (the activity's VenmoListener hands it on): the account's nonce pays the reserved
     * order through Braintree; an error fails the payment.
     */
    fun deliverResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) {
        // A nonce wins over an error; when both are null, nothing happens.
        if (venmoAccountNonce != null) {
            submitAuthorizationPayload(
                AuthorizationPayload(paymentGateway = PaymentProvider.BRAINTREE.name, authorizationPayload = venmoAccountNonce.string, paymentType = "VENMO"),
            )
        } else if (error != null) {
            showPaymentFailed(null)
        }
    }

    /**
     * "Check payment status" on the waiting dialog (the activity's PaymentHandler hands it on; [provider], [action]
     * and [payload] are what the provider was handed): the payment's status is asked for at once.
     */
    fun handlePayment(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        // The answer arrives through viewModel.events, which onViewCreated observes.
        viewModel.checkPaymentStatus()
    }

    // [deliverResult] and [handlePayment] under the names the parcel details screen calls them by.
    fun onVenmoResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) =
        deliverResult(venmoAccountNonce, error)

    fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) =
        handlePayment(provider, action, payload)

    /** The payment was refused, given up or not confirmed in time ([result]): the error is shown, the order stays reserved and unpaid. */
    fun showPaymentFailed(result: DescriptionBinding?, message: Int? = null) {
        // An explicit message takes precedence over the result; the card form's error passes its
        // own. TimeoutEvent and UserAbortedEvent are matched by equality, and anything else, null
        // included, gets the generic failure text.
        setProcessing(false)
        PaymentErrorDialog().apply {
            arguments = Bundle().apply {
                putInt("title", R.string.payment_error_title_payment_failed)
                putInt(
                    "message",
                    message ?: when (result) {
                        TimeoutEvent -> R.string.payment_error_description_timeout
                        UserAbortedEvent -> R.string.payment_error_user_aborted
                        else -> R.string.payment_error_description_payment_failed
                    },
                )
            }
        }.show(parentFragmentManager, "error_view")
        // The checkout is reset after the dialog is shown, so the next purchase starts over.
        checkoutState.reset()
    }

    /**
     * Adyen's redirect component of this sheet: a provider's page that sends the shopper back to the app hands
     * its answer here (RedirectComponent.handleIntent); the payment's status is then asked for.
     */
    val redirectComponentLazy: Lazy<RedirectComponent> = lazy {
        // Built on first access, which must happen after the fragment is attached because of
        // requireActivity. The component observes with the fragment, not its view, as the
        // lifecycle owner. Any result it emits only triggers a status check.
        RedirectComponent.PROVIDER.get(
            this,
            requireActivity().application,
            RedirectConfiguration.Builder(requireContext(), getString(R.string.adyen_client_key)).build(),
        ).also { component -> component.observe(this) { viewModel.checkPaymentStatus() } }
    }

    /**
     * Google Pay's wallet sheet answered (request code 1245): its card pays the order ([AdyenAuthorizationCallback]);
     * cancelled, the sheet stops waiting and the order stays reserved and unpaid.
     */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // The overlay is hidden whatever the result; without a Google Pay component, nothing more
        // happens.
        setProcessing(false)
        val component = googlePayComponent ?: return
        // The observer is attached before the result is handed over, so the state that the result
        // produces reaches it. Only a valid state goes on to authorization.
        component.observe(viewLifecycleOwner) { state ->
            if (state.isValid) AdyenAuthorizationCallback(this, GenericComponentState(state.data, state.isInputValid, state.isReady)).invoke(requireView())
        }
        component.handleActivityResult(resultCode, data)
    }

    companion object {
        /**
         * The same tag is used to show the waiting dialog and to look it up, which keeps it
         * single.
         */
        const val WAIT_TAG = "WaitForThirdPartyDialog"
    }
}

/** Told how the payment sheet ended ([DismissCheckoutRunnable]): the item paid for and the payment's outcome. */
interface CheckoutCallback {
    /**
     * PaymentFragment implements this interface and returns itself as its callback, so both the
     * post-purchase start and the error display run in its onCheckoutFinished.
     */
    fun onCheckoutFinished(item: BasicItem?, result: DescriptionBinding?)
}
