/*
 * Thin wrappers over ApiService. fetchLocationInfo gives the info of the store location list, or
 * null if the call fails.
 */
package app.continuations

import api.ApiService
import com.app.tgtg.model.remote.mapService.request.LocationRequest

class LocationRepository(val apiService: ApiService) {
	@JvmName("requestLocations")
	suspend fun requestLocations(request: LocationRequest?) = apiService.fetchLocations(request)

	suspend fun fetchLocationInfo() =
		apiService.fetchStoreLocationList().getOrNull()?.info
}
