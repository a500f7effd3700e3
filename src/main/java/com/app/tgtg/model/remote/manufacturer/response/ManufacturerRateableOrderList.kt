/*
 * Round-trips the list of rateable orders through JSON text: toJson writes it and fromJson reads
 * it back.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The rateable manufacturer orders, kept in the preferences as JSON. */
@Serializable
data class ManufacturerRateableOrderList(
    @SerialName("orders")
    val manufacturerRatableOrderList: List<ManufacturerRateableOrder>? = null,
) {
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        // Unknown keys are ignored, so stored text with extra fields still decodes.
        private val json = Json { ignoreUnknownKeys = true }

        // Any failure, such as malformed text, gives null instead of an exception.
        fun fromJson(text: String): ManufacturerRateableOrderList? =
            runCatching { json.decodeFromString(serializer(), text) }.getOrNull()
    }
}
