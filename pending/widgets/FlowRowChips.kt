/*
 * Emits one Chips.SelectableChip per option in items, in list order. Each chip is marked selected
 * when selectedItems contains an equal option, and it gets a remembered ClickDispatcher that
 * reports the option to onItemClick.
 */
package widgets

import a0.i1_2
import chips.Chips
import n0.i_2
import n0.y_2
import n0.z_2
import options.SelectableOption
import un.f0_2

class FlowRowChips(
    private val items: List<SelectableOption>,
    private val selectedItems: List<SelectableOption>,
    private val onItemClick: (SelectableOption) -> Unit,
    changed: Int
) : (i1_2, i_2, Int) -> Unit {
    override fun invoke(scope: i1_2, composer: i_2, flags: Int) {
        // Skip when nothing relevant changed and the composer allows skipping.
        if (flags and 0x51 == 16 && (composer as y_2).D()) {
            (composer as y_2).X()
        } else {
            z_2.a
            // An empty items list emits no chips.
            for (option in items) {
                val label = f0_2.U(option.labelRes, composer)
                // contains compares with equals and scans selectedItems for every option.
                val selected = selectedItems.contains(option)
                val composerImpl = composer as y_2
                composerImpl.c0(511388516)
                val clickHandler = onItemClick
                // `or` evaluates both e calls; a new onItemClick or option rebuilds the
                // dispatcher.
                val inputsChanged = composerImpl.e(clickHandler) or composerImpl.e(option)
                var remembered = composerImpl.G()
                if (inputsChanged || remembered == fh.a_2.n) {
                    remembered = ClickDispatcher(clickHandler, option, 0)
                    composerImpl.n0(remembered)
                }
                composerImpl.s(false)
                Chips.SelectableChip(label, selected, remembered as () -> Unit, composer, 0)
            }
            z_2.a
        }
    }
}
