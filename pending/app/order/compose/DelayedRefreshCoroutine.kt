package app.order.compose

import app.ui.compose.r1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Encapsulates a coroutine block launched with delayed execution.
 */
class DelayedRefreshCoroutine(
    val viewModelRef: r1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 180000 ms (3 minutes) before calling b. Cancelling the scope during the wait skips
        // the call.
        delay(180_000L)
        viewModelRef.b()
    }
}
