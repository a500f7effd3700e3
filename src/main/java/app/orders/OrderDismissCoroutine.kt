package app.orders

import kotlinx.coroutines.CoroutineScope
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

class OrderDismissCoroutine(private val viewModel: OrderViewModel, private val order: Order) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.orderRepository.run {
            // The order is only removed through the repository. No LiveData is updated here.
            deleteOrderById(order.orderId)
        }
    }
}
