/*
 * A Runnable that reveals the celebration box and starts its Lottie animation when it runs.
 */
package loyalty

import android.view.View
import app.binding.LoyaltyCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView

/** Shows a full loyalty card's celebration over its stamps (kind 0, the normal card): its box, with the animation playing. */
class LoyaltyCardRunnable(
    private val binding: LoyaltyCardBinding,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") view: LoyaltyCardView,
) : Runnable {
    override fun run() {
        // The box shows first; when animationView is not a LottieAnimationView, the as? cast
        // yields null and no animation plays.
        binding.celebrationBox.visibility = View.VISIBLE
        (binding.animationView as? LottieAnimationView)?.playAnimation()
    }
}
