/*
 * Outcome of a payment: the payment and order ids, the order's resulting OrderState and a failure
 * reason text; every field may be null.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    @SerialName("payment_id")
    val paymentId: String? = null,
    @SerialName("order_id")
    val orderId: String? = null,
    val state: OrderState? = null,
    @SerialName("failure_reason")
    val failureReason: String? = null,
)
