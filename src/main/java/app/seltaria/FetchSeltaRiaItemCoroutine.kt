package app.seltaria

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.continuations.DiscoverRepository
import app.continuations.apiService
import app.continuations.userRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Requests the flash sales item on the IO dispatcher; a non flash sales or missing item becomes a failure. */
internal suspend fun fetchSeltaRiaItemCoroutine(receiver: DiscoverRepository, itemId: String, location: LatLngInfo?): Result<SeltaRiaItem> =
    withContext(Dispatchers.IO) {
        // A response of another item type fails the cast inside mapCatching and becomes a failed
        // Result instead of throwing.
        receiver.apiService.getSeltaRiaItem(
            itemId, ItemRequest(receiver.userRepository.getUser().getUserId(), location)
        ).mapCatching { it as SeltaRiaItem }
    }
