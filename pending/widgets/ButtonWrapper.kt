/*
 * Replays CountButtons.CountButton with the captured label, enabled and onClick, ignoring changed
 * and passing flags with bit 0 set through k3_2.r0.
 */
package widgets

import com.google.android.gms.internal.measurement.k3_2
import counter.CountButtons
import n0.i_2

class ButtonWrapper(
    private val label: Int,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val flags: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        val changedFlags = k3_2.r0(flags or 1)
        CountButtons.CountButton(label, enabled, onClick, composer, changedFlags)
    }
}
