/*
 * Holds a stored payment method id and its type, and turns them into a JSON string.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AdyenCustomPayload(
    @SerialName("type")
    @Required
    val type: String = "scheme",
    @SerialName("storedPaymentMethodId")
    val storedPaymentMethodId: String
) {
    /**
     * Encodes with the default Json settings.
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
