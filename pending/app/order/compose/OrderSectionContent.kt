/*
 * Stores an order section's arguments and, when invoked, redraws it through
 * OrderViewComposables.orderSection with bit 0 set on the stored changed flags.
 */
package app.order.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.OrderViewComposables
import kotlin.jvm.internal.Lambda

class OrderSectionContent(
    @JvmField val text: String,
    @JvmField val number: Int,
    @JvmField val secondaryNumber: Int,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val flag: Boolean,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The call takes number before text, the reverse of the field order.
        OrderViewComposables.orderSection(number, text, secondaryNumber, flag, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
