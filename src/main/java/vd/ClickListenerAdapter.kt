/*
 * Adapts two optional callbacks to Animation.AnimationListener, passing the animation object on
 * start and on end.
 */
package vd

import android.view.animation.Animation

/**
 * A view animation's listener that hands the animation to [onStart] when it starts and to [onEnd]
 * when it ends; [kind] only tells the call sites apart.
 */
class ClickListenerAdapter(
    private val onStart: ((Any?) -> Any?)?,
    private val onEnd: ((Any?) -> Any?)?,
    private val kind: Int,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // A null callback makes the event a no-op.
        onStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke(animation)
    }

    /**
     * Repeats are ignored, and neither callback runs.
     */
    override fun onAnimationRepeat(animation: Animation) = Unit
}
