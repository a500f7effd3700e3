/*
 * Serializable feedback request whose fields are all nullable strings defaulting to null, so any
 * can be omitted; only userId is renamed, to user_id.
 */
package com.app.tgtg.model.remote.feedback.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val rating: String? = null,
    val context: String? = null,
    val experiment: String? = null,
    val review: String? = null
)
