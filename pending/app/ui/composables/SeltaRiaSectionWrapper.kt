package app.ui.composables

import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.google.android.gms.internal.measurement.k3_2
import flashsection.SeltaRiaSections
import n0.i_2
import z0.l_2

/**
 * Recomposition entry replaying SeltaRiaSection with all three click callbacks; argument order
 * must match the target, where height precedes width.
 */
class SeltaRiaSectionWrapper(
    private val modifier: l_2,
    private val height: Float,
    private val width: Float,
    private val item: SeltaRiaItem,
    private val title: String,
    private val onClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onTertiaryClick: () -> Unit,
    private val flags: Int,
    private val flags2: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        // The captured flags always get bit 0 set before conversion.
        val changedFlags = k3_2.r0(flags or 1)
        SeltaRiaSections.SeltaRiaSection(modifier, height, width, item, title, onClick, onSecondaryClick, onTertiaryClick, composer, changedFlags, flags2)
    }
}
