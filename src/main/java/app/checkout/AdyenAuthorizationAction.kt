/*
 * Click handler for an Adyen payment component: when invoked it resets the fragment's payment
 * state, turns the component's payment method into JSON text and submits it as one
 * AuthorizationPayload, tagged "adyenAuthorizationPayload" and carrying the selected payment
 * type's name.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class AdyenAuthorizationAction(val viewModel: PaymentFragment, val componentState: GenericComponentState<*>) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.resetPaymentState()
        val paymentMethod = PaymentMethodDetails.SERIALIZER.serialize(componentState.data.paymentMethod!!).toString()
        // This is null when no method is selected or the method has no type, and the !! below then
        // throws, as the one above does for a missing payment method.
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
