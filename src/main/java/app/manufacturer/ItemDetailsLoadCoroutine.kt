package app.manufacturer

import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.callbacks.TaskRunnable as ViewModelRunnable
import util.DateFormatter

/**
 * Loads the manufacturer item shown on the details screen.
 */
class ItemDetailsLoadCoroutine(private val viewModel: ManufacturerItemDetailsViewModel) {
    /**
     * Fetches the item for the view model's item id and publishes it, or reports the failure.
     */
    suspend fun load() {
        try {
            // Without an item id nothing loads and the loading flag is left as is.
            val itemId = viewModel.getItemId() ?: return
            val latLng = viewModel.geocodeClient.currentLatLng()
            val result = withContext(Dispatchers.IO) {
                return@withContext ManufacturerItemFetchCoroutine(viewModel.discoverRepository, itemId, latLng).fetch()
            }

            if (result.isSuccess) {
                val mnuItem = result.getOrThrow()
                // Loading is cleared before the item is published.
                viewModel.loading.update(false)
                viewModel.discoverRepository.updateItem(mnuItem)
                viewModel.item.update(mnuItem)
                // Purchase window ends within the next hour.
                if ((DateFormatter.millisUntil(mnuItem.purchaseEnd) < 3600000) && DateFormatter.millisUntil(mnuItem.purchaseEnd) > 0) {
                    viewModel.showDefaultLabel = false
                    viewModel.endsWithinHour = true
                }
                viewModel.isItemLoaded = true
                val handler = Handler(Looper.getMainLooper())
                // Kind 23 runs on the main thread 500 ms later with the loaded item.
                handler.postDelayed(ViewModelRunnable(viewModel, 23, mnuItem), 500)

            } else {
                var exception = result.exceptionOrNull()!!
                // The exception is rethrown, caught below, and rethrown again after loading is
                // cleared once more.
                if (exception is CancellationException) {
                    // CancellationException should be propagated
                    viewModel.loading.update(false)
                    throw exception
                }
                viewModel.loading.update(false)
                // showError is true only when a cached item exists to fall back on.
                viewModel.showError.update(viewModel.getCachedItem() != null)
            }
        } catch (exception: Throwable) {
            // Any failure, including from fetch setup, clears loading so the spinner never stays
            // up.
            viewModel.loading.update(false)
            if (exception is CancellationException) {
                // CancellationException should be propagated
                throw exception
            }
            viewModel.showError.update(viewModel.getCachedItem() != null)
        }
    }
}

/** [ItemDetailsLoadCoroutine.load] as a block for a launch in the view model's scope. */
fun ItemDetailsLoadCoroutine(
    viewModel: ManufacturerItemDetailsViewModel,
    completion: kotlin.coroutines.Continuation<Unit>?
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { ItemDetailsLoadCoroutine(viewModel).load() }
