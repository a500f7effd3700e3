package app.ui

import android.animation.Animator

/** An animator listener that runs [onAnimationEnd] when the animation ends. */
class AnimationCallbacks : Animator.AnimatorListener {
    var onAnimationEnd: (() -> Unit)? = null

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
