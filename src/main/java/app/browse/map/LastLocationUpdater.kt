package app.browse.map

/** Fetches the user location and refreshes the user marker with it. */
internal class LastLocationUpdater(private val fragment: BrowseMapFragment) {

    /**
     * Zero coordinates are used for the start location when no location could be fetched.
     */
    suspend fun update() {
        fragment.userLocation = fragment.fetchUserLocation()
        fragment.createStartLocation().apply {
            latitude = fragment.userLocation?.latitude ?: 0.0
            longitude = fragment.userLocation?.longitude ?: 0.0
        }
        fragment.refreshUserMarker(fragment.userLocation, false)
    }
}
