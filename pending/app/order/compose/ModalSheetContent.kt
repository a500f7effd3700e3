/*
 * A three-argument composable lambda that hands k_2.a the BindingInflater, the fill modifier
 * passed through l1_2.h and then l1_2.q, and a UserOrderSheetBinder built from the captured order,
 * scope, sheet state, height limit and redeem handler.
 */
package app.order.compose

import a0.l1_2
import com.app.tgtg.model.remote.Order
import app.ui.compose.r1_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import n0.i_2
import n0.y_2
import app.orders.OrderSwipeHandler
import app.ui.actions.UserOrderSheetBinder
import ye.k_2
import z0.l_2

/**
 * Bottom sheet content hosting the order redeem view binding.
 */
class ModalSheetContent(
    val fillModifier: l_2,
    val order: Order,
    val scope: CoroutineScope,
    val sheetState: r1_2,
    val maxHeightPx: Int,
    val onRedeem: OrderSwipeHandler,
) : Lambda<Unit>(3), Function3<a0.w_2, i_2, Int, Unit> {
    override fun invoke(p1: a0.w_2, p2: i_2, p3: Int) {
        val composer = p2
        // X() replaces rendering only when p3 and 0x51 equals 16 and D() returns true. For
        // example, p3 0x10 qualifies, while p3 0x11 gives 17 and always renders.
        if ((p3 and 0x51) == 16 && (composer as y_2).D()) {
            (composer as y_2).X()
        } else {
            k_2.a(BindingInflater, l1_2.q(l1_2.h(fillModifier)), UserOrderSheetBinder(order, scope, sheetState, maxHeightPx, onRedeem), composer, 0, 0)
        }
    }
}
