package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BiometricsResponse(
    @SerialName("payment_id")
    val paymentId: String? = null,
    @SerialName("biometrics_token")
    val biometricsToken: String? = null,
)
