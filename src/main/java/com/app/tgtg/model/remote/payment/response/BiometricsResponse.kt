/*
 * Biometric payment response carrying the payment id, the biometrics token and the saved method's
 * identifier, each null when absent.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BiometricsResponse(
    @SerialName("payment_id")
    val paymentId: String? = null,
    @SerialName("biometrics_token")
    val biometricsToken: String? = null,
    /** The card the payment saved (or paid with), which a biometric payment names later. */
    @SerialName("saved_payment_method_identifier")
    val savedPaymentMethodIdentifier: String? = null,
)
