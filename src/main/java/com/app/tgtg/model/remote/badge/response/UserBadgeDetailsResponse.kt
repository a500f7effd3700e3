/*
 * Decodes one badge's detail reply. Name and description fall back to empty strings, so a page can
 * show them without null checks; the other fields are null when omitted. BadgeProgress has no
 * defaults, so progress without both counts fails decoding.
 */
package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.BadgeCTA
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBadgeDetailsResponse(
    val name: String = "",
    val description: String = "",
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("achieved_at")
    val achievedAt: String? = null,
    val progress: BadgeProgress? = null,
    @SerialName("call_to_action")
    val callToAction: BadgeCTA? = null,
)

/** How far the user is towards a badge: [currentProgress] of [maxProgress] steps (e.g. 3 of 5 bags). */
@Serializable
data class BadgeProgress(
    @SerialName("current_progress")
    val currentProgress: Int,
    @SerialName("max_progress")
    val maxProgress: Int,
)
