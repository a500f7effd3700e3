/*
 * Loads the item for the view model by fetching it with the stored location. On success it saves
 * the item, publishes it and chooses between the countdown and the purchase end text. On failure
 * it clears loading and asks for the error dialog when an item is already shown. Cancellation is
 * rethrown after loading is cleared, so coroutine cancellation still propagates.
 */
package app.seltaria

import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel
import java.util.concurrent.CancellationException
import util.DateFormatter

/** Loads the flash sales item for the view model and publishes the outcome to its live data. */
internal suspend fun loadSeltaRiaItemCoroutine(receiver: SeltaRiaItemViewModel) {
    try {
        // Without an item id it returns at once and leaves loading unchanged.
        val itemId = receiver.getItemId() ?: return
        val location = receiver.locationRepository.getLocation()
        val result = fetchSeltaRiaItemCoroutine(receiver.discoverRepository, itemId, location)
        result.onSuccess { item ->
            receiver.getMutableLoading().setValue(false)
            receiver.discoverRepository.saveSeltaRiaItem(item)
            receiver.getMutableItem().setValue(item)
            // The countdown replaces the purchase end text only when purchase end is between 0 and
            // 3,600,000 ms away. For example, 20 minutes left gives 1,200,000, which switches the
            // countdown on.
            if (DateFormatter.millisUntil(item.purchaseEnd) < 3_600_000L && DateFormatter.millisUntil(item.purchaseEnd) > 0) {
                receiver.showPurchaseEnd = false
                receiver.showCountdown = true
            }
            receiver.itemLoaded = true
            Handler(Looper.getMainLooper()).postDelayed({ receiver.startRemainingTimerIfNeeded(item) }, 500L)
        }
        result.onFailure { e ->
            if (e is CancellationException) {
                receiver.getMutableLoading().setValue(false)
                throw e
            }
            receiver.getMutableLoading().setValue(false)
            receiver.getMutableShowDialog().setValue(receiver.getCurrentItem() != null)
        }
    } catch (e: Throwable) {
        receiver.getMutableLoading().setValue(false)
        if (e is CancellationException) throw e
        receiver.getMutableShowDialog().setValue(receiver.getCurrentItem() != null)
    }
}
