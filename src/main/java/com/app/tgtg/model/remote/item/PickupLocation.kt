/*
 * Where an order is picked up: the address and its coordinates, read from location.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PickupLocation(
    val address: Address? = null,
    @SerialName("location")
    val latLngInfo: LatLngInfo? = null,
) : Parcelable
