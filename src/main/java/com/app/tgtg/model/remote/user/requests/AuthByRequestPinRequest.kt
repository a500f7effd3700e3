/*
 * Login with the PIN from the email step, tied to that step's polling id. Because of @Required,
 * device_type is always written, even at its ANDROID default.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPinRequest(
    @SerialName("device_type")
    @Required
    val deviceType: String? = "ANDROID",
    val email: String,
    @SerialName("request_pin")
    val requestPin: String,
    @SerialName("request_polling_id")
    val requestPollingId: String,
)
