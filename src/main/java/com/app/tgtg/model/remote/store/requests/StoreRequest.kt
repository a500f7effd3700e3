/*
 * Serializable request body holding a user id, sent as user_id, and an optional origin point.
 */
package com.app.tgtg.model.remote.store.requests

import kotlinx.serialization.Serializable as Serializable2
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.SerialName

@Serializable2
class StoreRequest(
    @SerialName("user_id")
    var userId: String? = null,
    var origin: LatLngInfo? = null
) {
    /**
     * Copies latitude and longitude into LatLngInfo; a null origin stays null.
     */
    constructor(userId: String, origin: LatLng?) : this(
        userId = userId,
        origin = origin?.let { LatLngInfo(origin.latitude, origin.longitude) })
}
