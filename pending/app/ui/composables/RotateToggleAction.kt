package app.ui.composables

import n0.f1_2
import n5.h0_2
import un.c0_2
import v.d_2

class RotateToggleAction(
    private val onToggle: () -> Unit,
    private val threshold: Float,
    private val expandedState: f1_2<Boolean>,
    private val scope: c0_2,
    private val rotationAnimator: d_2
) : () -> Unit {
    override fun invoke() {
        // The caller's callback runs before the local state flips, so it sees the value from
        // before this tap.
        onToggle()
        // The state only flips at a threshold of exactly 1; the rotation is animated either way.
        if (threshold == 1f) {
            expandedState.value = !expandedState.value
        }
        // The coroutine reads expandedState when it runs, so it animates toward the state after
        // any flip above.
        h0_2.C(scope, null, null, RotateToggleCoroutine(rotationAnimator, expandedState), 3)
    }
}
