/*
 * Replays CoroutineScopeFactory.NumberPicker with the captured modifier, size, color1, color2 and
 * onClick, ignoring changed. flags gets bit 0 set via k3_2.r0, and flags2 passes unchanged.
 */
package widgets

import com.google.android.gms.internal.measurement.k3_2
import n0.i_2
import shared.CoroutineScopeFactory
import z0.l_2

class TextStyleWrapper(
    private val modifier: l_2,
    private val size: Int,
    private val color1: Long,
    private val color2: Long,
    private val onClick: (Int) -> Unit,
    private val flags: Int,
    private val flags2: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        val changedFlags = k3_2.r0(flags or 1)
        CoroutineScopeFactory.NumberPicker(modifier, size, color1, color2, onClick, composer, changedFlags, flags2)
    }
}
