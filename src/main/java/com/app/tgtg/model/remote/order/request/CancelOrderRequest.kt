/*
 * Cancellation body; the reason id is required and always sent.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    @SerialName("cancel_reason_id")
    val cancelReasonId: String,
)
