/*
 * Fetches and caches an order. On success it publishes the order to the order LiveData; on failure
 * it publishes a wrapped exception.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import uievents.ValueHolder

class LoadOrderCoroutine(private val viewModel: OrderViewModel, private val orderId: String) {
    suspend operator fun invoke() {
        viewModel.run {
            orderRepository.fetchAndCacheOrder(orderId).let { result ->
                result
                    .onSuccess { order ->
                        createOrderLiveData().value = order
                    }
                result
                    .onFailure { exception ->
                        errorLiveData.postValue(
                            ValueHolder(exception)
                        )
                    }
            }
        }
    }
}
