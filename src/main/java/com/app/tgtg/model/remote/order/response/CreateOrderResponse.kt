/*
 * Result of creating an order: its state and the order, each null when absent.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    val state: CreateOrderState? = null,
    val order: Order? = null,
) {
    /**
     * Besides SUCCESS, these cover blocked users, closed sales, stock and per-user window limits.
     */
    @Serializable
    enum class CreateOrderState {
        SUCCESS,
        USER_BLOCKED,
        SALE_CLOSED,
        SOLD_OUT,
        OVER_USER_WINDOW_LIMIT,
        INSUFFICIENT_STOCK
    }
}
