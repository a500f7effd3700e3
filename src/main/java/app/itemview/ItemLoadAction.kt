/*
 * Fetches one item for the current user and location on the IO dispatcher, hands it to the
 * repository and publishes it, then binds it directly when available or, when not, binds it as
 * unavailable while sold-out recommendations load in the background. Errors clear the loading flag
 * and update the empty-description flag; cancellation is rethrown.
 */
package app.itemview

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.continuations.userRepository
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ItemStockOptionType
import com.app.tgtg.model.remote.item.requests.RecommendationType
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SortingType
import com.app.tgtg.model.remote.item.response.Item
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.DateFormatter
import utils.DimensionUtils
import app.ui.callbacks.TaskRunnable as ItemUpdateRunnable

class ItemLoadAction(
    private val viewModel: ItemViewViewModel,
) {
    suspend fun load() {
        try {
            // Without an item id nothing is requested and no view model state changes.
            val itemId = viewModel.getItemId() ?: return
            val location = viewModel.locationManager.fetchLocation()
            // mapCatching turns a response that is not an Item into a failed Result instead of
            // throwing here.
            val result = withContext(Dispatchers.IO) {
                viewModel.itemRepository.api.getItem(
                    itemId,
                    ItemRequest(
                        viewModel.itemRepository.userRepository.getCurrentUser().userId,
                        location,
                    ),
                ).mapCatching { it as Item }
            }

            result.onFailure { throwable ->
                viewModel.loadingData.value = false
                // Cancellation is rethrown after clearing the loading flag so the calling
                // coroutine still stops.
                if (throwable is CancellationException) {
                    throw throwable
                }
                // Set to true exactly when the view model has a description.
                viewModel.emptyDescriptionData.value = viewModel.getDescription() != null
            }.onSuccess { item ->
                viewModel.itemRepository.updateItem(item)
                viewModel.itemData.value = item

                // Less than an hour left before the purchase window closes
                if (DateFormatter.timeUntil(item.purchaseEnd) < 3600000L &&
                    DateFormatter.timeUntil(item.purchaseEnd) > 0
                ) {
                    // For example, 1,800,000 ms left sets the ending-soon state; zero or a
                    // negative value, meaning the window has passed, leaves the flags as they
                    // were.
                    viewModel.apply {
                        isRegular = false
                        isEndingSoon = true
                    }
                }

                viewModel.apply {
                    isLoaded = true
                    errorData.value = true
                }

                if (DimensionUtils.isAvailable(viewModel.item.value!!)) {
                    viewModel.loadingData.value = false
                    viewModel.bindItem(viewModel.item.value!!, true)
                } else {
                    // The recommendations request runs in its own coroutine, so the item is bound
                    // as unavailable at the bind call below without waiting for suggestions.
                    viewModel.viewModelScope.launch {
                        viewModel.loadingData.value = true
                        try {
                            viewModel.itemRepository.fetchRecommendations(
                                RecommendationsListRequest(
                                    viewModel.userRepository.getCurrentUser().userId,
                                    RecommendationType.ITEM_SOLD_OUT.toString(),
                                    viewModel.locationManager.fetchLocation(),
                                    30.0,
                                    viewModel.getItemId(),
                                    SortingType.RELEVANCE.toString(),
                                    ItemStockOptionType.STOCK_ONLY.toString(),
                                    viewModel.item.value?.store?.storeLocation?.latLngInfo,
                                    null,
                                    10,
                                ),
                            ).apply {
                                // Suggestions go out with postValue, and hasSuggestion is true
                                // only when at least one came back.
                                onSuccess { restsResponse ->
                                    viewModel.loadingData.value = false
                                    viewModel.blockedData.postValue(restsResponse.items)
                                    viewModel.hasSuggestion = restsResponse.items.isNotEmpty()
                                }
                                // A failed Result also clears the loading flag, as does a thrown
                                // exception below.
                                if (this.exceptionOrNull() != null) {
                                    viewModel.loadingData.value = false
                                }
                            }
                        } catch (e: Exception) {
                            viewModel.loadingData.value = false
                        }
                    }
                    viewModel.bindItem(viewModel.item.value!!, false)
                }

                // After 500 ms the main-thread handler runs a follow-up task with the view model,
                // 20 and the fetched item.
                Handler(Looper.getMainLooper())
                    .postDelayed(ItemUpdateRunnable(viewModel, 20, item), 500)
            }
        } catch (t: Throwable) {
            // Thrown errors are handled like a failed Result: loading stops, cancellation
            // propagates, and the description flag is refreshed.
            viewModel.loadingData.value = false
            if (t is CancellationException) {
                throw t
            }
            viewModel.emptyDescriptionData.value = viewModel.getDescription() != null
        }
    }
}
