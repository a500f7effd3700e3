package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PickupLocation(
    val address: Address? = null,
    val location: LatLngInfo? = null,
) : Parcelable
