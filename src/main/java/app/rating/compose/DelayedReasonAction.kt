/*
 * Pauses 500 ms and then invokes onDelayed. Cancelling during the pause drops the invocation.
 */
package app.rating.compose

import kotlinx.coroutines.delay

internal suspend fun delayedReasonAction(
    onDelayed: () -> Unit,
) {
    delay(500)
    onDelayed()
}
