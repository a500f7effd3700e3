/*
 * Reports whether the current order is already authorized, captured or redeemed; a missing order
 * ref or a failed state request yields false.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState

suspend fun PaymentViewModel.paymentStateCheck(): Boolean {
    val orderRef = currentOrderRef() ?: return false

    val orderStateResponse = paymentRepository.getOrderState(orderRef).getOrNull() ?: return false

    return orderStateResponse.state in setOf(
        OrderState.AUTHORIZED,
        OrderState.CAPTURED,
        OrderState.REDEEMED
    )
}
