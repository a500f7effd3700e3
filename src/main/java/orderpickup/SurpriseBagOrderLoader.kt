/*
 * Extensions that load and publish the order of SurpriseBagOrderViewModel. Every order that
 * arrives, whether fetched, cached or answered by the backend, goes through showOrder. showOrder
 * sets orderFlow and works out again whether to prompt for a rating. The swipe to collect is
 * tracked as a start timestamp in _configFlow, which is reset to 0 after redemption.
 */
package orderpickup

import analytics.EventTrackingManager
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * The order work of [SurpriseBagOrderViewModel]: loading the order (by id, or the first cached
 * active order when the screen was opened without one), starting the swipe to collect, and
 * redeeming the order on the backend.
 */

/** Fetches the order (and caches it); a failed fetch leaves the shown order as it is. */
suspend fun SurpriseBagOrderViewModel.loadOrder(orderId: String) {
    // Failures are dropped silently; no error state is published.
    orderRepository.fetchAndCacheOrder(orderId).onSuccess { showOrder(it) }
}

/** Without an order id the screen shows the first active order the repository holds. */
suspend fun SurpriseBagOrderViewModel.populateInitialOrder() {
    // An empty list leaves orderFlow untouched.
    orderRepository.getOrders().firstOrNull()?.let { showOrder(it) }
}

/** Marks when the swipe to collect started; the screen reads a positive value as an active swipe. */
fun SurpriseBagOrderViewModel.startTrackingAndAnalyticsForOrder(order: Order) {
    // Only ACTIVE orders start the swipe; other states leave the value unchanged.
    if (order.state == OrderState.ACTIVE) {
        _configFlow.value = System.currentTimeMillis()
    }
}

/**
 * Redeems the order on the backend (offline, the repository keeps it redeemed and retries later)
 * and records the collection ([collectOrderAnalytics]); the swipe ends.
 */
suspend fun SurpriseBagOrderViewModel.updateBackendAndRecordAnalytics(order: Order) {
    collectOrderAnalytics(this, order)
    // Reset only after the analytics call returns, so a throw leaves the swipe marked active.
    _configFlow.value = 0L
}

/** The shown order, under the names the collect and rating bodies read it by. */
val SurpriseBagOrderViewModel.order: StateFlow<Order?> get() = orderFlow
val SurpriseBagOrderViewModel.currentOrder: StateFlow<Order?> get() = orderFlow

/** Where the collect bodies put the order the backend answered: it is shown like a loaded one. */
val SurpriseBagOrderViewModel.collectedOrders: FlowCollector<Order> get() = FlowCollector { showOrder(it) }

/** The screen's event tracking, under the name the collect body reads it by. */
val SurpriseBagOrderViewModel.analytics: EventTrackingManager get() = eventTrackingManager

/** Saves the user with the stamp count [collectOrderAnalytics] raised on the backend. */
suspend fun syncLoyaltyStamps(model: SurpriseBagOrderViewModel) {
    model.userRepository.syncUser()
}

/** Publishes the order, and asks for a rating once a redeemed order can still be rated. */
private fun SurpriseBagOrderViewModel.showOrder(order: Order) {
    // The order is published before the prompt flag is updated.
    _orderFlow.value = order
    // All three must hold: a redeemed, rateable order not yet rated prompts, while an already
    // rated one does not.
    _promptUserForRatingFlow.value = order.state == OrderState.REDEEMED && order.canBeRated && !order.isRated()
}
