/*
 * Looks a position up through the API and, only when a name comes back, updates the fetcher's
 * cache, the stored address and the optional callback, in that order.
 */
package app.location

import api.ApiHolder
import app.order4.AppSettings2
import com.app.tgtg.model.remote.mapService.GeoLocation
import hd.ItemPosition
import kotlinx.coroutines.CoroutineScope

/**
 * Names [position] by the backend's reverse lookup: the name becomes the fetcher's cached address
 * and the stored address, and is handed to [onAddress] when given.
 */
class ReverseLookupAction(
    private val position: ItemPosition,
    private val fetcher: LocationFetcher,
    private val onAddress: ((String?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an API holder nothing is written or reported.
        val api = ApiHolder.instance?.apiService ?: return
        // A failed call or a result without a name also leaves everything untouched and skips the
        // callback.
        val name = api.reverseLookup(GeoLocation(position.latitude, position.longitude)).getOrNull()?.name ?: return
        // The location and address are written together, so the fetcher's cached pair always
        // describes one position.
        fetcher.lastLocation = GeoLocation(position.latitude, position.longitude)
        fetcher.lastAddress = name
        AppSettings2.setAddress(name)
        onAddress?.invoke(name)
    }
}
