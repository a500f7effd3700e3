/*
 * Body that reserves an order: how many units, one by default, for an optional user.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequest(
    @SerialName("item_count")
    val itemCount: Int = 1,
    @SerialName("user_id")
    val userId: String? = null,
)
