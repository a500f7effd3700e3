/*
 * Replays Chips.ChipFlowRow with the captured modifier, both option lists, enabled and
 * onItemClick, ignoring changed. flags gets bit 0 set through k3_2.r0, and flags2 passes
 * unchanged.
 */
package widgets

import chips.Chips
import com.google.android.gms.internal.measurement.k3_2
import n0.i_2
import options.SelectableOption
import z0.l_2

class FlowRowChipsWrapper(
    private val modifier: l_2,
    private val items: List<SelectableOption>,
    private val selectedItems: List<SelectableOption>,
    private val enabled: Boolean,
    private val onItemClick: (SelectableOption) -> Unit,
    private val flags: Int,
    private val flags2: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        val changedFlags = k3_2.r0(flags or 1)
        Chips.ChipFlowRow(modifier, items, selectedItems, enabled, onItemClick, composer, changedFlags, flags2)
    }
}
