/*
 * Decodes the store_locations list of a reply; info returns that same list on every read rather
 * than keeping its own.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocationListResult(
    @SerialName("store_locations")
    val storeLocations: List<StoreLocation>? = null,
) {
    /** The business locations, as LocationRepository.fetchLocationInfo hands them on. */
    val info: List<StoreLocation>? get() = storeLocations
}
