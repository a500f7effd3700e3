/*
 * Wraps the fused location provider for one-shot fixes: requestLocationUpdates registers a
 * callback, and the first result writes the position into the pair's fetcher, removes the callback
 * and resumes the suspended caller stored in the pair.
 */
package kd

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import app.location.LocationPair
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import hd.ItemPosition
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** The device's fused location provider: the last fix, and one fresh fix handed to a waiting [LocationPair]. */
class LocationClient(context: Context) {

    val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /** How fixes are asked for: high accuracy, every 10 s. */
    val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build()

    /**
     * Kept so the same callback can later be unregistered; null when no request is running.
     */
    private var callback: LocationCallback? = null

    fun stopLocationUpdates() {
        // Calling this with no active request does nothing.
        callback?.let { fusedClient.removeLocationUpdates(it) }
        callback = null
    }

    /** Asks for fixes until the first arrives: it becomes the fetcher's position and resumes the waiting call. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(pair: LocationPair, looper: Looper) {
        val cb = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result without a location is skipped, and the request stays on for the next
                // one.
                val location = result.lastLocation ?: return
                // The position is written before resuming, so the resumed caller already sees it.
                pair.fetcher.currentLatLng = ItemPosition(location.latitude, location.longitude)
                stopLocationUpdates()
                @Suppress("UNCHECKED_CAST")
                val waiting = pair.source as CancellableContinuation<Unit>
                // Resuming an already resumed continuation throws IllegalStateException, and a
                // cancelled one must not be resumed, hence the check.
                if (waiting.isActive) waiting.resume(Unit)
            }
        }
        callback = cb
        fusedClient.requestLocationUpdates(locationRequest, cb, looper)
    }
}
