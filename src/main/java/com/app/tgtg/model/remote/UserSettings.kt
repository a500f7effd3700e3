package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UserSettings(
    @SerialName("user_id")
    val userId: String? = null,
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
