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
    // Its getter takes another JVM name: getLocationSource is the function below.
    @get:JvmName("lazyLocationSource")
    private val locationSource by lazy { LocationFetcher(context) }

    fun requestLocationSettings(activity: Activity) {
        // Checks the device's location settings against the fetcher's location request.
        getLocationSource().checkLocationSettings(activity)
    }

    /** The location to search from (see LocationFetcher.getCurrentLocation); null when there is none. */
    suspend fun fetchLocation(): com.app.tgtg.model.remote.item.LatLngInfo? = getLocationSource().getCurrentLocation()

    private fun getLocationSource(): LocationFetcher = locationSource

    /** The fetcher the helper wraps (created on first use). */
    fun locationSource(): LocationFetcher = locationSource

    /** The business locations the location picker loaded last; kept while the app runs. */
    var locations: List<com.app.tgtg.model.remote.item.StoreLocation>? = null

    /** The location the app last had for the user (stored on each fix or picked place); (0, 0) before any. */
    fun currentLocation(): hd.ItemPosition = hd.ItemPosition(AppSettings2.lastLatitude, AppSettings2.lastLongitude)

    /** True when the app may read the device location. */
    fun hasLocationPermission(): Boolean = context.hasLocationPermission()
}

/** The wrapped fetcher under the name the store page's loader (app.zenmelix.StoreViewLoader) asks for it by. */
fun LocationSettingsHelper.getLocationSource(): LocationFetcher = locationSource()

/** Hands out the app's one helper (the graph's sessionStore) for a context: `defaultConfig.provide(context)`. */
val LocationSettingsHelper.Companion.defaultConfig get() = this

fun LocationSettingsHelper.Companion.provide(context: Context): LocationSettingsHelper =
    (context.applicationContext as app.BaseApplication).component.sessionStore.get()
