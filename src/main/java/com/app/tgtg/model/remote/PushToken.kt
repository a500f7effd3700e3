/*
 * Body that registers a user's push token; platform is ANDROID unless the caller sets another.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushToken(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("push_token")
    val pushToken: String? = null,
    val platform: String? = "ANDROID",
)
