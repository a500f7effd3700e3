/*
 * A two-argument composable lambda that passes its title, subtitle, three click callbacks and
 * enabled flag to DimensionUtils.TitledActionButtons.
 */
package app.order.compose

import ap.DimensionUtils
import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.Lambda
import n0.i_2

/**
 * Wraps composable lambda rendering for titled sheet content.
 */
class TitledSheetLambda(
    val title: String,
    val subtitle: String,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onTertiaryClick: () -> Unit,
    val enabled: Boolean,
    val flags: Int,
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        // changed is ignored. flags goes through k3_2.r0 with bit 0 forced on, so 6 becomes 7.
        DimensionUtils.TitledActionButtons(title, subtitle, onPrimaryClick, onSecondaryClick, onTertiaryClick, enabled, composer, k3_2.r0(flags or 1))
    }
}
