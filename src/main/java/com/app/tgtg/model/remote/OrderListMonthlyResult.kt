package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of the order history, month by month (newest first); the paging counts months. */
@Serializable
data class OrderListMonthlyResult(
    val months: List<MonthlyOrders>? = null,
    @SerialName("current_server_time")
    val currentServerTime: String? = null,
)
