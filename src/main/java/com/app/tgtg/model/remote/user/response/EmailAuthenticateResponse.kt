/*
 * The reply to the email login step: a state string and the polling id used for later polling.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateResponse(
    val state: String? = null,
    @SerialName("polling_id")
    val pollingId: String? = null,
)
