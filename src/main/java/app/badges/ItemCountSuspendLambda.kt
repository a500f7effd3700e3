/*
 * Suspend callback that copies each received count into a shared int holder, so the holder keeps
 * the last value.
 */
package app.badges

import app.ui.BottomInsets
import kotlin.jvm.internal.Ref

class ItemCountSuspendLambda(private val state: Ref.IntRef) : suspend (BottomInsets) -> Unit {

    override suspend fun invoke(item: BottomInsets) {
        state.element = item.count
    }
}
