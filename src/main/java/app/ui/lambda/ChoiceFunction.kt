/*
 * Adapts a vertical alignment to two callback shapes chosen by kind: kind 0 returns the offset
 * within a given height, any other kind returns an IntOffset with x 0 and y aligned within an
 * IntSize; both place zero-height content, so Center in 100 gives 50.
 */
package app.ui.lambda

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

class ChoiceFunction(
    val owner: Alignment.Vertical,
    val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val p0 = (p1 as Number).toInt()
                p2 as LayoutDirection
                val base = owner.align(0, p0)
                base
            }
            else -> {
                val size = p1 as IntSize
                p2 as LayoutDirection
                val height = size.height
                val offset = owner.align(0, height)
                IntOffset(0, offset)
            }
        }
    }
}
