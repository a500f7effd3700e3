/*
 * After a 500 ms suspension it calls onDelayed. Cancelling before then prevents the call.
 */
package app.rating.compose

import kotlinx.coroutines.delay

internal suspend fun delayedRatingAction(
    onDelayed: () -> Unit,
) {
    delay(500)
    onDelayed()
}
