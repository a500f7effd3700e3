/*
 * Serializable request body carrying device type, email and request polling id under snake_case
 * JSON keys.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if device_type is absent, despite its default value.
 */
@Serializable
data class AuthByRequestPollingIdRequest(
    @Required
    @SerialName("device_type")
    var deviceType: String?="ANDROID",
    var email:String,
    @SerialName("request_polling_id")
    var requestPollingId:String
)
