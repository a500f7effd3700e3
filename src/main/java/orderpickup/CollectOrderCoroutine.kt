/*
 * Calls markNotCollected for the order and, on success, pushes the returned order and its state to
 * the view model's flows. In both the success and failure paths isLoading ends as false.
 */
package orderpickup

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.model.remote.Order

internal suspend fun collectOrder(model: SurpriseBagOrderViewModel, order: Order) {
    model.isLoading.emit(true)
    model.orderRepository.markNotCollected(order.orderId)
        .onSuccess {
            model.collectedOrders.emit(it)
            model.orderState.emit(it.state)
            model.isLoading.emit(false)
        }
        .onFailure {
            model.errors.emit(it)
            model.isLoading.emit(false)
        }
}
