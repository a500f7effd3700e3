/*
 * Runs a caller-set lambda when an animation ends; while onEnd is null, the end does nothing.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener that runs [onEnd] when the animation ends. */
class SimpleAnimatorListener : AnimatorListenerAdapter() {
    var onEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
