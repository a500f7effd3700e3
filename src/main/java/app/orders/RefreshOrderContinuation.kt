package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel

/**
 * Runs the repository update, then refreshes the order.
 */
suspend fun OrderViewModel.refreshOrderState() {
    // The sync finishes before refreshOrder starts because the calls run in order.
    orderRepository.syncServerTime()
    refreshOrder()
}
