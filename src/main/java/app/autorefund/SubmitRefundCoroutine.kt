/*
 * Deletes the order with the given id through the order repository.
 */
package app.autorefund

import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel

suspend fun submitRefund(viewModel: AutoRefundViewModel, orderId: String) {
    viewModel.orderRepository.deleteOrderById(orderId)
}
