/*
 * A two-argument composable lambda that sends its callbacks and enabled flag to
 * DimensionUtils.ActionButtons when variant is 0, and to ActionButtonsStacked for every other
 * value.
 */
package app.order.compose

import ap.DimensionUtils
import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.Lambda
import n0.i_2

// Captures parameters and delegates to one of two render functions by variant
class SheetContentLambda(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onDismiss: () -> Unit,
    val enabled: Boolean,
    val flags: Int,
    val variant: Int
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        when (variant) {
            // The changed argument is ignored. flags is sent with bit 0 forced on, through
            // k3_2.r0.
            0 -> DimensionUtils.ActionButtons(onPrimaryClick, onSecondaryClick, onDismiss, enabled, composer, k3_2.r0(flags or 1))
            else -> DimensionUtils.ActionButtonsStacked(onPrimaryClick, onSecondaryClick, onDismiss, enabled, composer, k3_2.r0(flags or 1))
        }
    }
}
