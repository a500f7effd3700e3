package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.serialization.Serializable

@Serializable
class LocationRequest(
    var location: GeoLocation? = null,
    var query: String? = null,
)
