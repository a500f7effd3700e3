/*
 * Takes a loaded Lottie composition and installs it on the view; kind 0 then resets progress to
 * the start without playing, and any other kind starts playback.
 */
package app.favorites

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieAnimationListener(
    val lottieView: LottieAnimationView,
    val kind: Int
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        when (kind) {
            0 -> {
                lottieView.setComposition(composition)
                lottieView.progress = 0.0f
            }

            else -> {
                lottieView.setComposition(composition)
                lottieView.playAnimation()
            }
        }
    }
}
