/*
 * Returns the charity pickup document URL from an order details call. It gives null if the call
 * fails or the order has no such URL.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel

class FetchCharityDocumentCoroutine(
    private val viewModel: OrderViewModel,
    private val orderId: String
) {
    suspend operator fun invoke(): String? {
        return viewModel.run {
            orderRepository.getOrderDetails(orderId)
                .getOrNull()
                ?.charityPickupDocumentUrl
        }
    }
}
