/*
 * When the Lottie composition loads, plays the dotted line once and then hands the two views to
 * AnimationStartConsumer with kind 0. That consumer is wrapped in AnimationCallbacks and
 * registered on the dotted line, so it runs from that listener's callbacks.
 */
package app.howitworks

import android.animation.Animator
import android.view.View
import android.widget.TextView
import app.ui.AnimationCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

internal class DottedLineCompositionListener(
    private val dottedLineView: LottieAnimationView,
    private val primaryView: View,
    secondaryView: TextView,
    animationListener: AnimationCallbacks
) : LottieListener<LottieComposition> {
    /**
     * The TextView and AnimationCallbacks arguments are stored under their wider types, View and
     * AnimatorListener.
     */
    private val secondaryView: View = secondaryView
    private val animationListener: Animator.AnimatorListener = animationListener
    override fun onResult(composition: LottieComposition) {
        dottedLineView.setComposition(composition)
        // A repeat count of 0 plays the line exactly once.
        dottedLineView.setRepeatCount(0)
        dottedLineView.playAnimation()

        // Kind 0 is the only branch AnimationStartConsumer handles, so any other value would make
        // the views never animate.
        val startConsumer = AnimationStartConsumer(0, primaryView, secondaryView, animationListener)
        val callbacks = AnimationCallbacks(null, startConsumer)
        dottedLineView.addAnimatorListener(callbacks)
    }
}
