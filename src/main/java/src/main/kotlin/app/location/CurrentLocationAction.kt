/*
 * Chooses coordinates from the saved region name, ignoring case. "Your location" uses the device
 * position, "Selected location" uses the saved region coordinates, and any other name throws a
 * LocationException that is not a permission error.
 */
package app.location

import com.app.tgtg.model.remote.item.LatLngInfo
import vc.LocationException
import app.order4.AppSettings2

internal suspend fun LocationFetcher.currentLocationAction() = when {
    AppSettings2.REGION_NAME.equals("Your location", ignoreCase = true) -> {
        when {
            !canUseLocation() -> throw LocationException(isPermissionError = !canUseLocation())
            else -> {
                val latLng = try {
                    fetchCurrentLatLng(fetchLocation = false)
                } catch (e: Throwable) {
                    throw LocationException(isPermissionError = !canUseLocation())
                }
                // A null fetch result returns 0.0, 0.0 without saving anything. A real position
                // updates the fetcher and is saved to settings.
                latLng?.let {
                    updateLocation(it)
                    LatLngInfo(it.latitude, it.longitude).apply { AppSettings2.saveGeoParams(latitude, longitude) }
                } ?: LatLngInfo(0.0, 0.0)
            }
        }
    }

    AppSettings2.REGION_NAME.equals("Selected location", ignoreCase = true) -> {
        LatLngInfo(AppSettings2.REGION_LATITUDE, AppSettings2.REGION_LONGITUDE)
    }

    else -> throw LocationException(isPermissionError = false)
}
