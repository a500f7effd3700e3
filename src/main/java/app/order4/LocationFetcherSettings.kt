/*
 * Extends LocationFetcher with a settings check that may prompt the user, and a lookup that
 * prefers the stored search location over the device's position.
 */
package app.order4

import android.app.Activity
import android.content.IntentSender
import app.location.LocationFetcher
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/** Request code of the location-settings resolution dialog. */
const val REQUEST_CHECK_LOCATION_SETTINGS = 1001

/** Checks the device's location settings against the client's request; when they fall short, shows the system's dialog to change them. */
fun LocationFetcher.checkLocationSettings(activity: Activity) {
    val request = LocationSettingsRequest.Builder().addLocationRequest(locationClient.locationRequest).build()
    LocationServices.getSettingsClient(activity).checkLocationSettings(request).addOnFailureListener { e ->
        if (e is ResolvableApiException) {
            try {
                // The outcome arrives in the activity's result callback under request code 1001.
                // Failures that cannot be resolved, and a failed launch, end silently.
                e.startResolutionForResult(activity, REQUEST_CHECK_LOCATION_SETTINGS)
            } catch (_: IntentSender.SendIntentException) {
            }
        }
    }
}

/**
 * The location to search from: the one the user chose, as stored; without one, the device's
 * position when location may be used; otherwise null.
 */
suspend fun LocationFetcher.getCurrentLocation(): LatLngInfo? {
    // Either coordinate being non-zero counts as a stored choice, so a stored 0.0, 0.0 reads as
    // none and falls through to the device.
    if (AppSettings2.lastLatitude != 0.0 || AppSettings2.lastLongitude != 0.0) {
        return LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude)
    }
    if (!canUseLocation()) return null
    val position = fetchCurrentLatLng(false)
    return LatLngInfo(position.latitude, position.longitude)
}
