/*
 * Accepts or declines a referral for a user. accepted has no default and must always be given.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReferralUpdateAcceptanceStateRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val accepted: Boolean,
)
