/*
 * Shows the countdown's starting value on the card, switching to the main thread because it writes
 * views.
 */
package app.discover3

import app.binding.CardListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSeltaRia(
    binding: CardListBinding,
    adapter: AdapterRow,
    itemId: Long
) {
    withContext(Dispatchers.Main) {
        adapter.showCountdown(binding, itemId)
    }
}
