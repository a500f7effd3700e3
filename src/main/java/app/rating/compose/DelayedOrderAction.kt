/*
 * Waits 500 ms without blocking, then runs onDelayed. If the coroutine is cancelled first,
 * onDelayed never runs.
 */
package app.rating.compose

import kotlinx.coroutines.delay

internal suspend fun delayedOrderAction(
    onDelayed: () -> Unit,
) {
    delay(500)
    onDelayed()
}
