/*
 * Suspends for 500 ms and then calls onDelayed. Cancelling during the wait skips the callback.
 */
package app.rating.compose

import kotlinx.coroutines.delay

internal suspend fun delayedFeedbackAction(
    onDelayed: () -> Unit,
) {
    delay(500)
    onDelayed()
}
