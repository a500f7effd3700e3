/*
 * Payment body naming the chosen payment method and, optionally, the AuthorizationPayload to
 * authorize it.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    @SerialName("payment_method_id")
    val paymentMethodId: String? = null,
    val authorization: AuthorizationPayload? = null,
)
