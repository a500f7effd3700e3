/*
 * Runs one card's countdown. The card first shows itemId before any value arrives. Each value of
 * the countdown flow is shown after delayedCheck's pause. When the flow ends, safeCollectAnalytics
 * switches the card to its out-of-time look.
 */
package app.discover3

import app.binding.CardListBinding
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ranges.toCountdown

// Counts down from itemId to zero, one value per second.
suspend fun combineSeltaRia(
    itemId: Long,
    binding: CardListBinding,
    adapter: AdapterRow,
    holder: SeltaRiaViewHolder,
    item: SeltaRiaItem
) {
    val nowFlow = (itemId downTo 0L).toCountdown().asFlow()
    val combinedFlow = nowFlow.onStart { loadSeltaRia(binding, adapter, itemId) }
    val delayedFlow = combinedFlow.onEach { currentTime -> delayedCheck(currentTime, itemId) }
    val safeFlow = delayedFlow.onCompletion { safeCollectAnalytics(holder, adapter, item) }
    // Suspends the caller until the countdown flow ends.
    safeFlow.collect { adapter.showCountdown(binding, it) }
}
