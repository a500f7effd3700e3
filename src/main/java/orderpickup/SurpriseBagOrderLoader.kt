package orderpickup

import analytics.AnalyticsEvent
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * The order work of [SurpriseBagOrderViewModel]: loading the order (by id, or the first cached
 * active order when the screen was opened without one), starting the swipe to collect, and
 * redeeming the order on the backend.
 */

/** Fetches the order (and caches it); a failed fetch leaves the shown order as it is. */
suspend fun SurpriseBagOrderViewModel.loadOrder(orderId: String) {
    orderRepository.fetchAndCacheOrder(orderId).onSuccess { showOrder(it) }
}

/** Without an order id the screen shows the first active order the repository holds. */
suspend fun SurpriseBagOrderViewModel.populateInitialOrder() {
    orderRepository.getOrders().firstOrNull()?.let { showOrder(it) }
}

/** Marks when the swipe to collect started; the screen reads a positive value as an active swipe. */
fun SurpriseBagOrderViewModel.startTrackingAndAnalyticsForOrder(order: Order) {
    if (order.state == OrderState.ACTIVE) {
        _configFlow.value = System.currentTimeMillis()
    }
}

/**
 * Redeems the order on the backend (offline, the repository keeps it redeemed and retries later)
 * and records the collection once.
 */
suspend fun SurpriseBagOrderViewModel.updateBackendAndRecordAnalytics(order: Order) {
    orderRepository.redeemOrder(order.orderId, null).onSuccess {
        showOrder(it)
        if (!analyticsMarked) {
            analyticsMarked = true
            eventTrackingManager.trackEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED)
            eventTrackingManager.trackEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED)
        }
    }
    _configFlow.value = 0L
}

/** Publishes the order, and asks for a rating once a redeemed order can still be rated. */
private fun SurpriseBagOrderViewModel.showOrder(order: Order) {
    _orderFlow.value = order
    _promptUserForRatingFlow.value = order.state == OrderState.REDEEMED && order.canBeRated && !order.isRated()
}
