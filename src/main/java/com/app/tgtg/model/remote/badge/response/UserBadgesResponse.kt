/*
 * The badges overview reply: the latest badge, null if there is none, and the collections, empty
 * when omitted.
 */
package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeCollection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBadgesResponse(
    @SerialName("latest_badge")
    val latestBadge: Badge? = null,
    @SerialName("badge_collections")
    val badgeCollections: List<BadgeCollection> = emptyList(),
)
