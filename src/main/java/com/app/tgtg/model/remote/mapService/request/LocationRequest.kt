/*
 * Location lookup body with a mutable point and a search query, both optional.
 */
package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
class LocationRequest(
    var location: LatLngInfo? = null,
    var query: String? = null,
)
