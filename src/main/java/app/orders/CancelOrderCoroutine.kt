/*
 * Asks the order repository to cancel an order and reports the result to the order screen's view
 * model. A null result does nothing. Every other result reloads the order. Success also records
 * two analytics events. Deadline-exceeded and already-cancelled results post API errors with their
 * own codes, and any other state posts an error with an empty message.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import uievents.ValueHolder
import errors.ApiErrorException

/** [cancelOrder] as the task the order screen's view model starts. */
class CancelOrderCoroutine(private val vm: OrderViewModel, private val order: Order) {
    suspend operator fun invoke() = cancelOrder(vm, order)
}

suspend fun cancelOrder(vm: OrderViewModel, order: Order) {
    vm.orderRepository.cancelOrder(order.orderId)?.let {
        when (it) {
            CancelOrderState.SUCCESS -> {
                vm.loadOrder(order.orderId)
                vm.eventTrackingManager.trackEvent(
                    AnalyticsEvent.OTHER_PURCHASE_CANCELLED,
                    hashMapOf(
                        AnalyticsParam.ITEM_ID to order.itemId,
                        AnalyticsParam.STORE_ID to order.storeId,
                        AnalyticsParam.ITEM_TYPE to order.orderTypeMappedToItemTypeForTracking()
                    )
                )
                // The store name is read from the view model's current order, not from the
                // argument, so it is null when no order value is held.
                vm.eventTrackingManager.trackEvent(
                    AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                    hashMapOf(
                        AnalyticsParam.STORE_NAME to vm.orderLiveData.value?.storeNameAndBranch
                    )
                )
            }
            CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                vm.loadOrder(order.orderId)
                // postValue hands the error to the main thread later, so this is allowed from a
                // coroutine on any thread.
                vm.errorLiveData.postValue(
                    ValueHolder(
                        ApiErrorException(
                            "CANCEL_FAILED_DEADLINE_EXCEEDED", null, null
                        )
                    )
                )
            }
            CancelOrderState.ALREADY_CANCELLED -> {
                vm.loadOrder(order.orderId)
                vm.errorLiveData.postValue(
                    ValueHolder(
                        ApiErrorException(
                            "CANCEL_FAILED_ALREADY_CANCELLED", null, null
                        )
                    )
                )
            }
            else -> {
                // Here the error is posted before the reload, the reverse of the order used in the
                // other branches.
                vm.errorLiveData.postValue(
                    ValueHolder(Throwable(""))
                )
                vm.loadOrder(order.orderId)
            }
        }
    }

}
