package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import app.order.ResultType
import extensions.isNotNullOrEmpty

/**
 * Puts current orders first, then history, into pendingOrders. A null or empty result adds
 * nothing, and loading stays true while both fetches run.
 */
suspend fun ContactUsViewModel.loadOrders() {
    loading().value = true
    val fetchOrderList = orderRepository.fetchOrderList()
    val fetchOrderHistory = orderRepository.fetchOrderHistory()
    val orderList = mutableListOf<Order>()

    if (fetchOrderList.isNotNullOrEmpty()) {
        orderList.addAll(fetchOrderList)
    }

    if (fetchOrderHistory.isNotNullOrEmpty()) {
        orderList.addAll(fetchOrderHistory!!)
    }

    if (supportParams()?.province == ResultType.DELIVERY_ISSUE) {
        // Manufacturer orders are filtered, but the full order list is kept either way
        val manufacturerOrders = orderList.filter { it.orderType == OrderType.MANUFACTURER }
        if (manufacturerOrders.isEmpty()) {
        }
    } else {
        // Filter for orders where isSupportAvailable is true
        val supportOrders = orderList.filter { it.isSupportAvailable }
    }

    pendingOrders.value = orderList
    loading().value = false // Set loading to false after processing
}
