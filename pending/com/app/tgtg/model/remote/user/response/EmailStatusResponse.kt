package com.app.tgtg.model.remote.user.response

import dl.b_2
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any key missing from the payload decodes as null.
 */
@Serializable
class EmailStatusResponse(
    @field:b_2("status") val status: String? = null,
    @field:b_2("current_email") val currentEmail: String? = null,
    @field:b_2("pending_email") val pendingEmail: String? = null
)
