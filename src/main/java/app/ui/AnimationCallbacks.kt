/*
 * Acts as both an Animator listener and a view Animation listener. Each constructor stores its
 * callbacks in properties that the start and end methods then read. View-animation callbacks reach
 * only the Animation overloads, and the remaining callbacks reach only the Animator ones; repeat
 * and cancel do nothing themselves.
 */
package app.ui

import android.animation.Animator
import android.view.animation.Animation
import androidx.core.util.Consumer

/** An animator listener that runs [onAnimationEnd] (and [onEnd]) when the animation ends. */
class AnimationCallbacks() : Animator.AnimatorListener, Animation.AnimationListener {

    /** As a view animation's listener: tells [start] and [end] the animation as it starts and ends. */
    constructor(start: (Any?) -> Unit, end: (Any?) -> Unit) : this() {
        // Property initializers run in the primary constructor, before this body, so the nulls
        // declared below do not overwrite these values.
        viewAnimationStart = start
        viewAnimationEnd = end
    }

    private var viewAnimationStart: ((Any?) -> Unit)? = null
    private var viewAnimationEnd: ((Any?) -> Unit)? = null

    /**
     * The callback receives the Animation itself, typed as Any?.
     */
    override fun onAnimationStart(animation: Animation) {
        viewAnimationStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        viewAnimationEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) = Unit

    /** Tells [consumer] the animator when the animation ends. */
    constructor(consumer: Consumer<Any?>) : this() {
        onEnd = consumer
    }

    /** Tells [onStart] (if any) and [onEnd] the animator as it starts and ends. */
    constructor(onStart: Consumer<in Animator>?, onEnd: Consumer<in Animator>) : this() {
        startConsumer = onStart
        this.onEnd = onEnd
    }

    private var startConsumer: Consumer<in Animator>? = null

    /** Runs [onEnd] when the animation ends. */
    constructor(onEnd: () -> Unit) : this() {
        onAnimationEnd = onEnd
    }

    /** Runs [endAction] when the animation ends, and [startAction] (if any) when it starts. */
    constructor(endAction: () -> Unit, startAction: (() -> Unit)? = null) : this() {
        onStart = startAction
        onAnimationEnd = endAction
    }

    /**
     * Runs [onStart] and [onEnd] at the animation's start and end; [defaults] is the compiler's mask of the arguments
     * left at their defaults (callers pass 15 with both null and set [onAnimationEnd] afterwards).
     */
    constructor(onStart: (() -> Unit)?, onEnd: (() -> Unit)?, @Suppress("UNUSED_PARAMETER") defaults: Int) : this() {
        // Either callback may be null; with both null, nothing runs until a caller sets
        // onAnimationEnd or another end property.
        this.onStart = onStart
        onAnimationEnd = onEnd
    }

    /** Run when the animation starts. */
    var onStart: (() -> Unit)? = null

    var onAnimationEnd: (() -> Unit)? = null

    /** Also told when the animation ends, with the animator. */
    var onEnd: Consumer<in Animator>? = null

    /** Also run when the animation ends (the post-purchase email prompt's name for it). */
    var animationConsumer: (() -> Unit)? = null

    /** Also told when the animation ends (the "how it works" steps' name for it). */
    var animationListener: Consumer<in Animator?>? = null

    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
        startConsumer?.accept(animation)
    }

    /**
     * End callbacks run in this order: onAnimationEnd, onEnd, animationListener, then
     * animationConsumer. Any that is null is skipped, so several can be set at once.
     */
    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
        onEnd?.accept(animation)
        animationListener?.accept(animation)
        animationConsumer?.invoke()
    }

    /**
     * A cancelled Animator is still followed by the platform's end callback, so the end actions
     * run after a cancel too.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
