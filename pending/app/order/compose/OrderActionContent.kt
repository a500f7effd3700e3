/*
 * Composable lambda object that renders ParcelReader.OrderActionButton for orderId and onClick
 * when invoked; both branches of the mode switch make the same call.
 */
package app.order.compose

import com.google.android.gms.internal.measurement.k3_2
import orders.ParcelReader
import runtime.ComposeContext

class OrderActionContent(
    val orderId: Long?,
    val onClick: () -> Unit,
    val changed: Int,
    val mode: Int,
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changedParam: Int) {
        when (mode) {
            0 -> {
                // changed or 1 turns bit 0 on before k3_2.r0 receives it, so changed = 6 is passed
                // as 7.
                ParcelReader.OrderActionButton(orderId, onClick, composer, k3_2.r0(changed or 1))
            }
            else -> {
                ParcelReader.OrderActionButton(orderId, onClick, composer, k3_2.r0(changed or 1))
            }
        }
    }
}
