/*
 * Body for an additional authorization step: the payload and the payment type, both optional
 * strings.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalAuthRequest(
    @SerialName("authorization_payload")
    val authorizationPayload: String? = null,
    @SerialName("payment_type")
    val paymentType: String? = null,
)
