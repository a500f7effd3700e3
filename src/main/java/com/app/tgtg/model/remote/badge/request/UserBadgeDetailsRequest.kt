/*
 * Request body naming one user badge, with optional origin coordinates, serialized by
 * kotlinx.serialization.
 */
package com.app.tgtg.model.remote.badge.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The badge id uses the key user_badge_id; origin defaults to null when not given.
 */
@Serializable
data class UserBadgeDetailsRequest(
    @SerialName("user_badge_id")
    val userBadgeId: String,
    val origin: LatLngInfo? = null,
)
