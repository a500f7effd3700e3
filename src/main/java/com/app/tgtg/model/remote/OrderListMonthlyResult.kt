package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderListMonthlyResult(
    @SerialName("orders")
    val orderList: List<Order>? = null,
    @SerialName("current_server_time")
    val currentServerTime: String? = null,
)
