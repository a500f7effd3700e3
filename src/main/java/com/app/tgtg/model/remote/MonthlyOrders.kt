package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One month of the order history: its orders, newest first, and the bags collected in it. */
@Serializable
data class MonthlyOrders(
    val month: Int? = null,
    val year: Int? = null,
    @SerialName("magic_bag_count")
    val magicBagCount: Int = 0,
    @SerialName("orders")
    val orderList: List<Order> = emptyList(),
)
