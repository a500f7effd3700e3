package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Start and end of a pickup or redeem window, as ISO-8601 strings.
 */
@Serializable
@Parcelize
data class PickupInterval(
    @SerialName("start")
    val intervalStart: String? = null,
    @SerialName("end")
    val intervalEnd: String? = null,
) : Parcelable
