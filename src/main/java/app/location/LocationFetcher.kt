/*
 * Supplies the device position and its address. fetchCurrentLatLng returns the fused client's last
 * known fix, or else suspends until a LocationPair, built over this fetcher and the coroutine
 * continuation, resumes it, and then returns currentLatLng. updateLocation either starts a
 * ReverseLookupAction for a position or reuses lastAddress. canUseLocation needs both the fine
 * location permission and an enabled provider.
 */
package app.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import utils.DimensionUtils
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.google.android.gms.tasks.Tasks
import hd.ItemPosition
import kd.LocationClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.order4.AppSettings2
import kotlin.coroutines.resume

class LocationFetcher(context: Context) {
    val context: Context = context
    var lastLocation = GeoLocation()
    val locationClient: LocationClient = LocationClient(context)
    /**
     * Stays (0.0, 0.0) until a fix is stored; without fine location permission and with no last
     * location, fetchCurrentLatLng returns it unchanged.
     */
    var currentLatLng = ItemPosition(0.0, 0.0)
    var lastAddress: String? = null
    /**
     * Set only in fetchCurrentLatLng's suspend block; reading it before then throws.
     */
    lateinit var locationCallback: LocationPair

    companion object
    {
        /** [fetcher]'s fetchCurrentLatLng, as its resume frame (FetchContinuation) calls it. */
        @JvmStatic
        suspend fun fetchCurrentLatLng(fetcher: LocationFetcher, forceUpdate: Boolean): ItemPosition = fetcher.fetchCurrentLatLng(forceUpdate)
    }

    suspend fun fetchCurrentLatLng(forceUpdate: Boolean): ItemPosition {
        if (!forceUpdate) {
            // Use the last known location unless a fresh fix is requested
            val location: Location? = Tasks.await(locationClient.fusedClient.lastLocation)
            // A null last location falls through to the update request, even when forceUpdate is
            // false.
            val latLng = if (location != null) ItemPosition(location.latitude, location.longitude) else null
            if (latLng != null) {
                currentLatLng = latLng
                return latLng
            }
        }

        // Suspends until LocationPair resumes the continuation; without fine location permission
        // no updates are requested, so it is resumed at once.
        suspendCancellableCoroutine<Unit> { continuation ->
            locationClient.stopLocationUpdates()
            // Earlier updates are stopped first; the LocationPair gets this fetcher and the
            // continuation it must resume.
            locationCallback = LocationPair(this, continuation)
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                locationClient.requestLocationUpdates(locationCallback, Looper.getMainLooper())
            } else {
                continuation.resume(Unit)
            }
        }
        return currentLatLng
    }

    fun canUseLocation(): Boolean {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) && isLocationEnabled()
    }

    fun updateLocation(latLng: ItemPosition) {
        // A reverse lookup runs when the position differs from lastLocation or no address is
        // cached; otherwise the cached address goes straight to AppSettings2.
        if (!lastLocation.equals(latLng) || DimensionUtils.isNullOrEmpty(lastAddress)) {
            GlobalScope.launch(block = ReverseLookupAction(latLng, this, null))
        } else {
            AppSettings2.setAddress(lastAddress)
        }
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}

/** [LocationFetcher.fetchCurrentLatLng] with its flag named as the location callers name it (true asks for a fresh fix). */
internal suspend fun LocationFetcher.fetchCurrentLatLng(fetchLocation: Boolean) = fetchCurrentLatLng(forceUpdate = fetchLocation)
