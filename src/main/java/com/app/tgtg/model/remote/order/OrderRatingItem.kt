package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OrderRatingItem(
    var overall: Rating = Rating(0),
    var app: Rating? = null,
    var pickup: Rating? = null,
    @SerialName("item_quality")
    var itemQuality: Rating? = null,
    var nps: NpsRating? = null,
) : Parcelable
