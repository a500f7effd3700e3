package app.checkout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui3.LoadingDialog
import app.ui3.PaymentErrorDialog
import checkout.payment.DescriptionBinding
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.adyen.checkout.components.model.payments.response.Action
import com.braintreepayments.api.VenmoAccountNonce
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods

/** The payment sheet as the checkout sheet opens it (EmbeddedCheckoutFragment.executePayment). */
typealias EmbeddedPaymentFragment = PaymentFragment

/**
 * The payment sheet of the checkout: pays the order the checkout reserved ([checkoutState], the
 * activity's checkout view model) with the payment method chosen there (argument
 * "selectedPaymentMethod", which [viewModel] keeps in its saved state). A method the backend charges
 * by itself (a card saved with the account, a voucher) is paid at once. A refused payment is shown
 * (PaymentErrorDialog) and the order stays reserved and unpaid; a payment that went through is
 * followed on the order's state until the backend counts the order paid, then the post-purchase flow
 * opens ([onPurchaseResult]) and the sheet closes.
 */
class PaymentFragment : BaseBottomSheetFragment(1) {

    /** The payment, a view model of this sheet (its saved state holds the sheet's arguments). */
    val viewModel: PaymentViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    @get:JvmName("paymentViewModel")
    val paymentViewModel: PaymentViewModel get() = viewModel

    /** The checkout the order was reserved in. */
    val checkoutState: EmbeddedCheckoutViewModel by activityViewModels()

    /** When the order was reserved (argument "orderCreatedAt"), for the payment's log. */
    var timestamp = 0L

    var loadingOverlay: LoadingDialog? = null

    fun getPaymentViewModel(): PaymentViewModel = viewModel

    fun getItemViewModel(): EmbeddedCheckoutViewModel = checkoutState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.embedded_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timestamp = requireArguments().getLong("orderCreatedAt")
        view.findViewById<TextView>(R.id.tvPaymentMethod).text = viewModel.selectedMethods?.displayName
        viewModel.orderCompleted.observe(viewLifecycleOwner) { onOrderPaid(it) }
        viewModel.paymentResult().observe(viewLifecycleOwner) { onPaymentFailed(it) }
        checkoutState.orderPendingRepo.observe(viewLifecycleOwner) { onPurchaseResult() }
        if (savedInstanceState == null) {
            val method = viewModel.selectedMethods
            if (method == null) {
                restartCheckout()
            } else {
                submitAuthorizationPayload(AuthorizationPayload(paymentGateway = method.paymentProvider, paymentType = method.paymentType?.name))
            }
        }
    }

    /** The order to pay is the checkout's reserved one: its id goes to the checkout's saved state, where the payment reads it. */
    fun prepareOrder() {
        checkoutState.orderId?.let { checkoutState.savedState.put(it, "orderId") }
    }

    /** Pays the reserved order with the chosen method and the provider's [payload]. */
    fun submitAuthorizationPayload(payload: AuthorizationPayload) {
        val method: PaymentMethods = viewModel.selectedMethods ?: return restartCheckout()
        prepareOrder()
        val orderId = checkoutState.getOrderId() ?: return restartCheckout()
        setProcessing(true)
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
        isCancelable = !processing
        if (processing) {
            if (loadingOverlay == null) loadingOverlay = LoadingDialog(requireContext())
            loadingOverlay?.show(view)
        } else {
            loadingOverlay?.hide()
        }
    }

    /** Paid: the checkout follows the order's state until the backend counts it paid (then [dismiss]). */
    private fun onOrderPaid(orderId: String) {
        setProcessing(false)
        checkoutState.orderId = orderId
        checkoutState.refreshOrder(false)
    }

    /**
     * The backend counts the order paid: the post-purchase flow opens (PostPurchaseActivity, with the
     * order as "RECEIPT_ID", the bags bought as "QUANTITY" and the kind of purchase: "IS_DONATION",
     * "IS_MANUFACTURE", "IS_CHARITY") and the sheet closes.
     */
    fun onPurchaseResult() {
        val intent = Intent(requireContext(), PostPurchaseActivity::class.java)
            .putExtra("RECEIPT_ID", checkoutState.orderId)
            .putExtra("QUANTITY", checkoutState.selectedPriceQuantity)
            .putExtra("IS_DONATION", checkoutState.isDonation)
            .putExtra("IS_MANUFACTURE", checkoutState.isManufacturer())
            .putExtra("IS_CHARITY", checkoutState.isCharity())
        startActivity(intent)
        dismissAllowingStateLoss()
    }

    /**
     * Venmo's answer (the activity's VenmoListener hands it on): the account's nonce pays the reserved
     * order through Braintree; an error fails the payment.
     */
    fun deliverResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) {
        if (venmoAccountNonce != null) {
            submitAuthorizationPayload(
                AuthorizationPayload(paymentGateway = PaymentProvider.BRAINTREE.name, authorizationPayload = venmoAccountNonce.string, paymentType = "VENMO"),
            )
        } else if (error != null) {
            showPaymentFailed()
        }
    }

    /**
     * The payment goes on outside the app ([provider]'s own app or page; [action] and [payload] are what it
     * was handed): the checkout follows the order's state until the backend counts it paid.
     */
    fun handlePayment(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        setProcessing(false)
        checkoutState.refreshOrder(false)
    }

    /** The payment was refused or failed: the error is shown, the order stays reserved and unpaid. */
    private fun onPaymentFailed(result: DescriptionBinding?) {
        if (result == null) return
        showPaymentFailed()
    }

    private fun showPaymentFailed() {
        setProcessing(false)
        PaymentErrorDialog().apply {
            arguments = Bundle().apply {
                putInt("title", R.string.payment_error_title_payment_failed)
                putInt("message", R.string.payment_error_description_payment_failed)
            }
        }.show(parentFragmentManager, "error_view")
        dismissAllowingStateLoss()
    }

    /**
     * Adyen's redirect component of this sheet: a provider's page that sends the shopper back to the app hands
     * its answer here (RedirectComponent.handleIntent); the checkout then follows the order until the backend
     * counts it paid.
     */
    val redirectComponentLazy: Lazy<RedirectComponent> = lazy {
        RedirectComponent.PROVIDER.get(
            this,
            requireActivity().application,
            RedirectConfiguration.Builder(requireContext(), getString(R.string.adyen_client_key)).build(),
        ).also { component -> component.observe(this) { checkoutState.refreshOrder(false) } }
    }

    /**
     * A provider's screen the payment went through answered (request code 1245): cancelled, the sheet stops
     * waiting and the order stays reserved and unpaid; otherwise the checkout follows the order's state.
     */
    fun handleActivityResult(resultCode: Int, @Suppress("UNUSED_PARAMETER") data: android.content.Intent?) {
        setProcessing(false)
        if (resultCode == android.app.Activity.RESULT_OK) checkoutState.refreshOrder(false)
    }
}
