/*
 * Builds a StoreRequest from the name and coordinates and posts it for the given user. Null
 * arguments are passed on unchanged.
 */
package app.continuations

import api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.store.requests.StoreRequest

class StoreRepository(val apiService: ApiService) {
	@JvmName("createStore")
	suspend fun createStore(name: String?, userId: String?, info: LatLngInfo?) =
		apiService.postStore(userId, StoreRequest(name, info))

}
