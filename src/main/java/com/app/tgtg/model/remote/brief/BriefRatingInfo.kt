package com.app.tgtg.model.remote.brief

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether a [BriefOrder] can still be rated. */
@Serializable
data class BriefRatingInfo(
    @SerialName("is_rateable")
    val isRateable: Boolean = false,
    @SerialName("is_rated")
    val isRated: Boolean = false,
)
