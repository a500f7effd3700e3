/*
 * Draws count as decimal text through y4_2.b, styled from AppTextStyles.buttonLabel with color.a
 * taken from state whenever the skip check fails.
 */
package widgets

import a0.i1_2
import e1.r_2
import app.ui.compose.y4_2
import n0.i_2
import n0.t2_2
import n0.y_2
import n0.z_2
import theme.AppTextStyles

class ButtonLabel(
    private val count: Int,
    private val state: t2_2<*>
) : (i1_2, i_2, Int) -> Unit {
    override fun invoke(scope: i1_2, composer: i_2, flags: Int) {
        if (flags and 0x51 == 16 && (composer as y_2).D()) {
            (composer as y_2).X()
        } else {
            z_2.a
            // state must hold an r_2, or this cast throws ClassCastException.
            val color: r_2 = state.value as r_2
            y4_2.b(count.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, y1.z_2.a(AppTextStyles.buttonLabel, color.a, 0L, null, null, 0L, null, j2.l_2(3), 0L, null, 4177918), composer, 0, 0, 65534)
        }
    }
}
