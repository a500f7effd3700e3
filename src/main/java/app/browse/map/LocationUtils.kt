/*
 * Builds a LatLngInfo from the last stored coordinates and gives null when it compares equal to
 * LatLngInfo(0.0, 0.0).
 */
package app.browse.map

import app.order4.AppSettings2
import com.app.tgtg.model.remote.item.LatLngInfo

/** The search location the app last stored (AppSettings2), or null before there is one. */
object LocationUtils {
    fun getLocation(): LatLngInfo? =
        LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude).takeIf { it != LatLngInfo(0.0, 0.0) }
}
