/*
 * Requests one manufacturer item by id, sending the current user's id and the optional location,
 * and returns the outcome as a Result.
 */
package app.manufacturer

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import app.continuations.DiscoverRepository
import app.continuations.apiService
import app.continuations.userRepository
import app.seltaria.getUserId

/**
 * Fetch a manufacturer offer by its id.
 */
class ManufacturerItemFetchCoroutine(
    val repository: DiscoverRepository,
    val id: String,
    val latLngInfo: LatLngInfo?,
) {
    suspend fun fetch(): Result<ManufacturerItem> {
        val itemRequest = ItemRequest(repository.userRepository.getCurrentUser().getUserId(), latLngInfo)

        val apiResult = repository.apiService.fetchItem(id, itemRequest)
        if (apiResult.isFailure) {
            // A failed API call is passed on with its own exception.
            return Result.failure(apiResult.exceptionOrNull()!!)
        }

        // A null payload, or one of another type, makes the cast throw, and runCatching turns that
        // into a failure.
        return runCatching { apiResult.getOrNull() as ManufacturerItem }
    }
}
