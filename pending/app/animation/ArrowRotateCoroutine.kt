package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import n0.f1_2
import pricing.PriceFormatter

/** Rotates the arrow to 180 degrees while expanded and back to 0 otherwise. */
class ArrowRotateCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val state: f1_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is re-read from the state on each run, so relaunching after a toggle animates
        // from the current angle.
        animatable.animateTo(if (PriceFormatter.isExpanded(state)) 180.0F else 0.0F)
    }
}
