/*
 * Uses the same target rule as RotateToTargetCoroutine; once RotateToggleAction flips false to
 * true, the read gives 180f.
 */
package app.ui.composables

import n0.f1_2
import un.c0_2
import v.d_2

class RotateToggleCoroutine(
    private val rotationAnimator: d_2,
    private val expandedState: f1_2<Boolean>
) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        val target = if (expandedState.value) 180.0f else 0.0f
        d_2.b(rotationAnimator, target, null, 14)
    }
}
