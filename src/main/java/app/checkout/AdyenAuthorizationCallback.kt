/*
 * Works as a (View) -> Unit callback that submits an Adyen component's payment details: it resets
 * the payment state first, then serializes the payment method through
 * PaymentMethodDetails.SERIALIZER into JSON text and sends it under the
 * "adyenAuthorizationPayload" gateway.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class AdyenAuthorizationCallback(val viewModel: PaymentFragment, val componentState: GenericComponentState<*>) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.resetPaymentState()
        val paymentMethod = PaymentMethodDetails.SERIALIZER.serialize(componentState.data.paymentMethod!!).toString()
        // Each !! here throws a NullPointerException if the component has no payment method or no
        // selected method has a payment type.
        val paymentType = viewModel.paymentViewModel.selectedMethods?.paymentType
        viewModel.submitAuthorizationPayload(
            AuthorizationPayload(
                paymentGateway = "adyenAuthorizationPayload",
                authorizationPayload = paymentMethod,
                paymentType = paymentType!!.name
            )
        )
    }
}
