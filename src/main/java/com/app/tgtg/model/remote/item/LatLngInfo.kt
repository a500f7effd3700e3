/*
 * Coordinates in JSON form, 0.0 when omitted; toLatLng turns them into a Maps LatLng.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LatLngInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : Parcelable {
    fun toLatLng() = LatLng(latitude, longitude)
}
