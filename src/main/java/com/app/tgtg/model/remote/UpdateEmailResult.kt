/*
 * Holds the outcome of an email update, decoded from JSON whose snake_case keys are mapped through
 * SerialName.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON leave both integers at 0 and msg null.
 */
@Serializable
data class UpdateEmailResult(
    @SerialName("email_updated")
    var emailUpdated: Int = 0,
    var msg: String? = null,
    @SerialName("status_code")
    var statusCode: Int = 0
)
