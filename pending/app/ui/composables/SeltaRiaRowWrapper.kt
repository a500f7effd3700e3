package app.ui.composables

import com.google.android.gms.internal.measurement.k3_2
import n0.i_2
import shared.CoroutineScopeFactory
import z0.l_2

/**
 * Recomposition entry that forwards captured arguments to SeltaRiaRow; the flags argument from
 * the composer is ignored.
 */
class SeltaRiaRowWrapper(
    private val modifier: l_2,
    private val height: Float,
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val flags: Int,
    private val flags2: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        // Bit 0 is always set on the captured flags before r0 converts them.
        val changedFlags = k3_2.r0(flags or 1)
        CoroutineScopeFactory.SeltaRiaRow(modifier, height, title, subtitle, onClick, composer, changedFlags, flags2)
    }
}
