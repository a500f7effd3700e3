/*
 * An item's average rating with the number of ratings and months it covers; each is zero when
 * omitted.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AverageOverallRating(
    val rating: Double = 0.0,
    @SerialName("month_count")
    val monthCount: Int = 0,
    @SerialName("rating_count")
    val ratingCount: Int = 0,
) : Parcelable
