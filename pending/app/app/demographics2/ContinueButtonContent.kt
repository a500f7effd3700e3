/*
 * Emits a button label whose text and colour depend on showSkip: true gives the skip-question
 * string in skipTextColor, and false gives the continue string in primaryColor. The string is
 * resolved inside a c0 and s(false) bracket whose key differs per branch. It is then passed to
 * k0.y4_2.b together with a y1.z_2.a style built from buttonStyle.
 */
package app.demographics2

import com.app.tgtg.R
import ui.style.ColorPalette
import ui.style.TextStyleDefaults

class ContinueButtonContent(private val showSkip: Boolean) :
    mn.c_2<a0.i1_2, n0.i_2, Int, Unit> {
    override fun invoke(scope: a0.i1_2, composer: n0.i_2, changed: Int) {
        // When (changed and 0x51) equals 16 and D() returns true, X() is called and nothing else
        // is emitted; for example, changed 0x10 masks to 16.
        if ((changed and 0x51) == 16 && (composer as n0.y_2).D()) {
            composer.X()
        } else {
            val key: String
            if (showSkip) {
                val composerImpl = composer as n0.y_2
                composerImpl.c0(807689427)
                key = un.f0_2.U(R.string.demographics_skip_question, composerImpl)
                composerImpl.s(false)
            } else {
                val composerImpl = composer as n0.y_2
                composerImpl.c0(807689503)
                key = un.f0_2.U(R.string.demographics_continue, composerImpl)
                composerImpl.s(false)
            }
            val textStyle = TextStyleDefaults.buttonStyle
            val color = if (showSkip) ColorPalette.skipTextColor else ColorPalette.primaryColor
            k0.y4_2.b(
                key, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                y1.z_2.a(
                    textStyle,
                    (u.k0_2.b(color, null, null, null, composer, 0, 14).value as e1.r_2).a,
                    0L,
                    null,
                    null,
                    0L,
                    if (showSkip) j2.m_2.d else j2.m_2.c,
                    null,
                    0L,
                    null,
                    4190206
                ),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
