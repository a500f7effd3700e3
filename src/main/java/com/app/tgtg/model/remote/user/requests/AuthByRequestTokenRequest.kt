/*
 * Login with a request token. device_type is @Required, so it is encoded even when it keeps its
 * ANDROID default.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("device_type")
    @Required
    val deviceType: String? = "ANDROID",
    @SerialName("request_token")
    val requestToken: String,
)
