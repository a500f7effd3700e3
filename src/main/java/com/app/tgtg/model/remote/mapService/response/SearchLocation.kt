/*
 * One place search hit: its name and coordinates, either of which may be absent.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.serialization.Serializable

@Serializable
data class SearchLocation(
    val name: String? = null,
    val location: GeoLocation? = null,
)
