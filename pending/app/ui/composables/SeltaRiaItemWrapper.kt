/*
 * Replays SeltaRiaItemCard with the values captured at construction, passing composer through and
 * flags2 unchanged.
 */
package app.ui.composables

import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.google.android.gms.internal.measurement.k3_2
import seltaria.SeltaRiaComposables
import n0.i_2
import z0.l_2

/**
 * Recomposition entry that replays SeltaRiaItemCard with the captured arguments; the composer's
 * flags argument goes unused.
 */
class SeltaRiaItemWrapper(
    private val modifier: l_2,
    private val height: Float,
    private val item: SeltaRiaItem,
    private val width: Float,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val flags: Int,
    private val flags2: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        // Bit 0 is forced on before k3_2.r0, so flags 6 becomes 7 while an odd value such as 5
        // stays 5.
        val changedFlags = k3_2.r0(flags or 1)
        SeltaRiaComposables.SeltaRiaItemCard(modifier, height, item, width, onClick, onLongClick, composer, changedFlags, flags2)
    }
}
