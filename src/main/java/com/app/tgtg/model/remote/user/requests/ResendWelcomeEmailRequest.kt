/*
 * Serializable request body carrying a single user ID, encoded under the key user_id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ResendWelcomeEmailRequest(
    @SerialName("user_id") val userId: String
)
