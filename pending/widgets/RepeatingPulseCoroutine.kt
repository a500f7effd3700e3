package widgets

import n0.f1_2
import shared.CoroutineScopeFactory
import un.c0_2
import v.d_2

class RepeatingPulseCoroutine(
    private val animator: d_2,
    private val steps: Int,
    private val enabled: f1_2<Boolean>
) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        // Larger step counts give a bigger target and a longer duration.
        if (enabled.value) {
            // For steps 3, the scale target is 1.3 over 130; with steps 0 it is 1.0 over 100.
            CoroutineScopeFactory.animateScale(animator, steps * 0.1f + 1.0f, steps * 10 + 100)
        }
    }
}
