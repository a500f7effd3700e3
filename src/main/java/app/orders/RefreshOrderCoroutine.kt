/*
 * Refreshes an order and pushes the result into the order LiveData. A null result leaves the
 * LiveData unchanged.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

class RefreshOrderCoroutine(private val viewModel: OrderViewModel, private val order: Order) {
    suspend operator fun invoke(): Unit = viewModel.run {
        orderRepository.refreshOrder(order.orderId)?.let { createOrderLiveData().value = it }
    }
}
