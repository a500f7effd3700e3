/*
 * Deletes the given order from the view model's repository by its id and returns nothing.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

class OrderDismissCoroutine(private val viewModel: OrderViewModel, private val order: Order) {
    suspend operator fun invoke() {
        viewModel.orderRepository.run {
            deleteOrderById(order.orderId)
        }
    }
}
