/*
 * Captures the arguments of an order action button so it can be drawn again later: invoking it
 * with a Composer calls OrderViewComposables.orderActionButton with the same stored values.
 */
package app.order.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.OrderViewComposables
import kotlin.jvm.internal.Lambda

class OrderActionContent2(
    @JvmField val number: Int,
    @JvmField val text: String,
    @JvmField val enabled: Boolean,
    @JvmField val highlighted: Boolean,
    @JvmField val expanded: Boolean,
    @JvmField val visible: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored; the stored changedFlags get bit 0 set before
        // updateChangedFlags, while defaultFlags pass through unchanged.
        OrderViewComposables.orderActionButton(
            number,
            text,
            enabled,
            highlighted,
            expanded,
            visible,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
