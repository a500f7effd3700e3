package app.orders

import kotlinx.coroutines.CoroutineScope
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

class RefreshOrderCoroutine(private val viewModel: OrderViewModel, private val order: Order) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = viewModel.run {
        // A null refresh leaves the current order in place and reports no error.
        orderRepository.refreshOrder(this@RefreshOrderCoroutine.order.orderId)?.let { createOrderLiveData().value = it }
    }
}
