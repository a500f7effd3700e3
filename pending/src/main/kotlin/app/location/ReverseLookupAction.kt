/*
 * Resolves a map position to a place name through the authenticated API. On success it stores the
 * name and coordinates on the fetcher and saves the name as the shared region name.
 */
package app.location

import com.app.tgtg.model.remote.mapService.GeoLocation
import api.ApiHolder
import ep.DebugLogger
import ap.DimensionUtils
import hd.ItemPosition
import app.order4.AppSettings2

internal suspend fun LocationFetcher.reverseLookupAction(latLng: ItemPosition) {
    try {
        val geo = GeoLocation(latLng.latitude, latLng.longitude)
        ApiHolder.authenticatedInstance.apiService.reverseLookup(geo).onSuccess {
            val name = it.name
            lastAddress = name
            lastLocation = geo
            AppSettings2.REGION_NAME = name
        }
    } catch (ingore: Throwable) {
        // Any exception, including one from the request itself, is reported as handled and logged.
        // Nothing stored is changed in that case.
        DimensionUtils.exceptionAsHandled(null, ingore)
        DebugLogger.instance.log("UPDATE: exception  ${ingore.message}")
        DebugLogger.instance.log("Exception Ignored (logged): ${ingore.message}")
    }
}
