/*
 * Dispatches on kind to one animation-end body; kind 1 unlocks the how-it-works screen's scrolling
 * and records the step reached.
 */
package endactions

import android.animation.Animator
import androidx.core.util.Consumer
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

/**
 * Animation-end actions of several screens in one class (an R8 lambda group); [kind] picks the body. Kind 1: the last
 * "how it works" step has played, so [step] is the current step and scrolling no longer waits for an animation.
 */
class EndAnimationBridge(private val target: Any, private val step: Int, private val kind: Int) : Consumer<Animator?> {
    override fun accept(animator: Animator?) {
        when (kind) {
            // Other kinds do nothing; for kind 1 the target must be that activity, or the cast
            // throws.
            1 -> (target as HowDoesItWorkActivity).apply {
                isAnimating = false
                currentStep = step
            }
        }
    }
}
