/*
 * Holds an email status payload that kotlinx.serialization decodes from snake_case JSON keys.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
class EmailStatusResponse(
    @SerialName("status") val status: String? = null,
    @SerialName("current_email") val currentEmail: String? = null,
    @SerialName("pending_email") val pendingEmail: String? = null
)
