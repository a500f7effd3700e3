/*
 * An order id with its state; either may be absent.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderInfo(
    @SerialName("order_id")
    val orderId: String? = null,
    val state: OrderInfoState? = null,
) {
    /**
     * The constants are in mixed case, so JSON values must match exactly, e.g. Reserved and not
     * RESERVED.
     */
    @Serializable
    enum class OrderInfoState {
        Reserved,
        Failed,
        Declined,
        Cancelled,
        Collected,
        NoShow
    }
}
