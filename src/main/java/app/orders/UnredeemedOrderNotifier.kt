/*
 * Holds the last unredeemed order id in a StateFlow, and orderId reads and writes that same value.
 * Because a StateFlow skips equal values, setting the current id again does not notify collectors.
 */
package app.orders

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Publishes the id of the last order whose redeem window ended without a redeem. */
object UnredeemedOrderNotifier {

    private val _unredeemedOrderId = MutableStateFlow<String?>(null)
    val unredeemedOrderId: StateFlow<String?> = _unredeemedOrderId.asStateFlow()

    var orderId: String?
        get() = _unredeemedOrderId.value
        set(value) {
            _unredeemedOrderId.value = value
        }
}
