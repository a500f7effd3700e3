/*
 * A two-argument composable lambda that replays its captured fields into DimensionUtils.InfoCard,
 * passing along the composer it receives and ignoring the changed argument.
 */
package app.order.compose

import ap.DimensionUtils
import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.Lambda
import n0.i_2

class SheetOptionsLambda(
    val titleRes: Int,
    val subtitleRes: Int?,
    val text: y1.e_2?,
    val buttonTextRes: Int,
    val buttonColor: Long,
    val onButtonClick: () -> Unit,
    val secondaryTextRes: Int?,
    val onSecondaryClick: () -> Unit,
    val secondaryBackgroundColor: Long,
    val secondaryTextColor: Long,
    val onDismiss: () -> Unit,
    val enabled: Boolean,
    val style: m2.s_2,
    val flags: Int,
    val flags1: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        // flags gets bit 0 set before k3_2.r0, so 4 becomes 5. flags1 goes through k3_2.r0
        // unchanged, and defaults is passed as is.
        DimensionUtils.InfoCard(
            titleRes, subtitleRes, text, buttonTextRes, buttonColor, onButtonClick, secondaryTextRes, onSecondaryClick,
            secondaryBackgroundColor, secondaryTextColor, onDismiss, enabled, style, composer,
            k3_2.r0(flags or 1), k3_2.r0(flags1), defaults
        )
    }
}
