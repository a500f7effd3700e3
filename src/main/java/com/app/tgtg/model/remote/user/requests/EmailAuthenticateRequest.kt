/*
 * Starts an email login. device_type is @Required and is always sent, with ANDROID as its default.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest(
    @SerialName("device_type")
    @Required
    val deviceType: String? = "ANDROID",
    val email: String,
)
