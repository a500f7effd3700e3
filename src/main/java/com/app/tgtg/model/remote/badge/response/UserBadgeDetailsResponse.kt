package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.BadgeCTA
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBadgeDetailsResponse(
    val name: String? = null,
    val description: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("achieved_at")
    val achievedAt: String? = null,
    val progress: Int? = null,
    @SerialName("call_to_action")
    val callToAction: BadgeCTA? = null,
)
