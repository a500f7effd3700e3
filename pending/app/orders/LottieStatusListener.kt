/*
 * Takes a loaded Lottie composition and plays it in one of two views of the loyalty card status
 * dialog, chosen by type. Types 0 and 2 put it into animationNine. Type 1 and every other value
 * put it into confettiAnimation and register end callbacks built from FadeOutConsumer, which gets
 * 0 for type 1 and 1 for the rest.
 */
package app.orders

import android.view.View
import animation.AnimationCallbacks
import app.binding.LoyaltyCardStatusDialogBinding
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieStatusListener(
    private val statusBinding: LoyaltyCardStatusDialogBinding,
    private val type: Int,
) : LottieListener<LottieComposition> {
    /**
     * Lottie calls this once the composition has loaded. The binding passed in at construction
     * must still be the dialog's current one.
     */
    override fun onResult(composition: LottieComposition) {
        when (type) {
            0 -> {
                statusBinding.animationNine.let { lottieView ->
                    lottieView.composition = composition
                    lottieView.e()
                }
            }

            1 -> {
                statusBinding.confettiAnimation.let { confettiView ->
                    confettiView.visibility = View.VISIBLE
                    confettiView.composition = composition
                    confettiView.e()

                    confettiView.f.c.a(
                        AnimationCallbacks(
                            end = FadeOutConsumer(confettiView, 0),
                        ),
                    )
                }
            }

            2 -> {
                statusBinding.animationNine.let { lottieView ->
                    lottieView.composition = composition
                    lottieView.e()
                }
            }

            else -> {
                statusBinding.confettiAnimation.let { confettiView ->
                    confettiView.visibility = View.VISIBLE
                    confettiView.composition = composition
                    confettiView.e()

                    confettiView.f.c.a(
                        AnimationCallbacks(
                            end = FadeOutConsumer(confettiView, 1),
                        ),
                    )
                }
            }
        }
    }
}
