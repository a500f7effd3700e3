/*
 * Composable lambda object: mode 0 renders ParcelReader.StatusIconPlaceholder and any other mode
 * renders PriceFormatter.PriceText, each passing k3_2.r0 of changed with bit 0 set.
 */
package app.order.compose

import com.google.android.gms.internal.measurement.k3_2
import orders.ParcelReader
import runtime.ComposeContext
import stores.PriceFormatter

class StatusIconContent(
    val changed: Int,
    val mode: Int,
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changedParam: Int) {
        when (mode) {
            0 -> {
                ParcelReader.StatusIconPlaceholder(composer, k3_2.r0(changed or 1))
            }
            else -> {
                PriceFormatter.PriceText(composer, k3_2.r0(changed or 1))
            }
        }
    }
}
