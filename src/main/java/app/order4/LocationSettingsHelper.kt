package app.order4

import android.app.Activity
import android.content.Context
import app.location.LocationFetcher
import app.location.hasLocationPermission

/**
 * Thin wrapper around [LocationFetcher].
 */
class LocationSettingsHelper(private val context: Context) {

    companion object

    /**
     * Created on first use, so constructing the helper alone never builds a fetcher.
     */
    @get:JvmName("lazyLocationSource") private val locationSource by lazy { LocationFetcher(context) }

    fun requestLocationSettings(activity: Activity) {
        // Checks the device's location settings against the fetcher's location request.
        getLocationSource().checkLocationSettings(activity)
    }

    /**
     * Returns whatever the fetcher yields; callers must cast the result themselves.
     */
    suspend fun fetchLocation(): Any? = getLocationSource().getCurrentLocation()

    fun getLocationSource(): LocationFetcher = locationSource

    /** The location the app last had for the user (stored on each fix or picked place); (0, 0) before any. */
    fun currentLocation(): hd.ItemPosition = hd.ItemPosition(AppSettings2.lastLatitude, AppSettings2.lastLongitude)

    /** True when the app may read the device location. */
    fun hasLocationPermission(): Boolean = context.hasLocationPermission()
}
