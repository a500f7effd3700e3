/*
 * A callable suspend object that returns the fetcher's current location as LatLngInfo, or null
 * when the fetcher gives none.
 */
package app.location

import app.order4.getCurrentLocation
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.CoroutineScope

/** Looks up the location to search from ([getCurrentLocation]) of [locationSource]. */
class CurrentLocationAction(private val locationSource: LocationFetcher) {

    suspend operator fun invoke(scope: CoroutineScope): LatLngInfo? = locationSource.getCurrentLocation()
}
