/*
 * A suspending block that calls b() on the captured r1_2 once and returns.
 */
package app.order.compose

import app.ui.compose.r1_2
import kotlinx.coroutines.CoroutineScope

class ReloadCoroutine(
    val viewModelRef: r1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModelRef.b()
    }
}
