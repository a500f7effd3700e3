/*
 * The reply to a referral update, carrying only a state string.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class UserReferralResponse(
    val state: String? = null,
)
