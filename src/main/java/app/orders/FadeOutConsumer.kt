/*
 * Accepts an Animator callback and fades the Lottie view to transparent over 500 ms; both modes
 * run the same fade.
 */
package app.orders

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class FadeOutConsumer(
    val view: LottieAnimationView,
    val mode: Int,
) : androidx.core.util.Consumer<Any?> {
    override fun accept(obj: Any?) {
        when (mode) {
            0 -> {
                // The argument must be an Animator; any other value makes the cast throw.
                val animator = obj as Animator

                // Fade out
                view.animate()
                    .alpha(0f)
                    .setDuration(500)
            }
            else -> {
                val it = obj as Animator
                // Fade out
                view.animate()
                    .alpha(0f)
                    .setDuration(500)
            }
        }
    }
}
