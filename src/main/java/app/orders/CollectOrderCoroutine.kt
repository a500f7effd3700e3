/*
 * Redeems an order through the view model's repository. On success it publishes the new order to
 * the order LiveData and logs two analytics events. On failure it wraps the exception in a
 * ValueHolder and sets it on errorLiveData.
 */
package app.orders

import analytics.AnalyticsEvent
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import uievents.ValueHolder

class CollectOrderCoroutine(private val viewModel: OrderViewModel, private val order: Order) {
    suspend operator fun invoke() {
        viewModel.run {
            orderRepository.redeemOrder(
                order.orderId,
                pendingOrderId,
            ).let { result ->
                result
                    .onSuccess { newOrder ->
                        createOrderLiveData().value = newOrder
                        // Both events are sent for every successful collection: purchase-collected
                        // first, then pickup-completed.
                        eventTrackingManager.trackEvent(
                            AnalyticsEvent.OTHER_PURCHASE_COLLECTED,
                        )
                        eventTrackingManager.trackEvent(
                            AnalyticsEvent.CORE_PICKUP_COMPLETED,
                        )
                    }
                result
                    .onFailure { exception ->
                        errorLiveData.value = ValueHolder(exception)
                    }
            }
        }
    }
}
