/*
 * Wraps an incoming modifier through b1_2.q with a remembered interaction source and a
 * RotateToggleAction. That action calls onToggle, flips expandedState when threshold is 1f, and
 * hands RotateToggleCoroutine to h0_2.C on scope.
 */
package app.ui.composables

import i0.b1_2
import n0.f1_2
import n0.i_2
import n0.y_2
import n0.z_2
import u.g0_2
import un.c0_2
import v.d_2
import z.m_2
import z0.l_2

class RotateModifierFactory(
    private val onToggle: () -> Unit,
    private val threshold: Float,
    private val expandedState: f1_2<Boolean>,
    private val scope: c0_2,
    private val rotationAnimator: d_2
) : (l_2, i_2, Int) -> l_2 {
    override fun invoke(modifier: l_2, composer: i_2, changed: Int): l_2 {
        val composerImpl = composer as y_2
        composerImpl.c0(1587470550)
        z_2.a
        composerImpl.c0(-492369756)
        // Reuse the remembered interaction source, creating it on first composition.
        var interactionSource = composerImpl.G()
        if (interactionSource == fh.a_2.n) {
            interactionSource = g0_2.t(composerImpl)
        }
        composerImpl.s(false)
        // A new RotateToggleAction is built from the five constructor values on every invoke; only
        // the interaction source carries across calls.
        val toggleModifier = b1_2.q(modifier, interactionSource as m_2, null, false, null, RotateToggleAction(onToggle, threshold, expandedState, scope, rotationAnimator), 28)
        composerImpl.s(false)
        return toggleModifier
    }
}
