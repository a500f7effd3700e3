package app.browse.map

import logging.DebugLogger
import utils.DimensionUtils

/** Resets the search radius, loads the user location if missing, then reloads items and redraws the search radius. */
internal class LocationRefresher(private val fragment: BrowseMapFragment) {

    /**
     * Any failure along the way is logged and dropped, so later steps are skipped without telling
     * the caller.
     */
    suspend fun refresh() = with(fragment) {
        runCatching {
            // Unlike the observer, the radius is always re-read here, even when it is already set.
            searchRadiusKm = DimensionUtils.readSearchRadiusKm()
            if (userLocation == null) {
                userLocation = fetchUserLocation()
                createStartLocation().apply {
                    latitude = this@with.userLocation?.latitude ?: 0.0
                    longitude = this@with.userLocation?.longitude ?: 0.0
                }
            }
            fetchMapItems()
            // Runs with the current location even if the fetch above gave null.
            drawSearchRadius(userLocation)
        }.onFailure {
            DebugLogger.error("Exception Ignored: ${it.message}")
        }
    }
}
