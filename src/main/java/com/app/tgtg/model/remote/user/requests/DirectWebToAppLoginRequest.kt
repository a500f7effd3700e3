/*
 * Login with a token handed over from the web. As in the other login bodies, device_type is always
 * encoded because it is @Required.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectWebToAppLoginRequest(
    @SerialName("device_type")
    @Required
    val deviceType: String? = "ANDROID",
    @SerialName("login_token")
    val loginToken: String,
)
