/*
 * Turns an optional location into a map position, falling back to a default location when none is
 * given.
 */
package geo

import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng

/** Where a map's camera is to point: [latLngInfo], or (0, 0) when there is none. */
class CameraTarget(val latLngInfo: LatLngInfo?) {
    fun toLatLng(): LatLng = (latLngInfo ?: LatLngInfo()).toLatLng()
}
