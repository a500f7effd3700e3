/*
 * Receives a loaded Lottie composition and hands it to the animation view of one of four screens,
 * chosen by kind. Target is the matching activity, fragment or binding. Kinds 1 and 2 also start
 * playback, kinds 3 and 4 only set the composition, and any other kind ignores the result.
 */
package u9

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import app.binding.AnimatedScreenBinding
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.login.optin.OptInActivity

// kind selects which screen's animation receives the loaded composition
class LottieCompositionHandler(private val kind: Int, private val target: Any) : LottieListener<LottieComposition?> { // the served Lottie's addListener takes a LottieListener<LottieComposition>
    override fun onResult(p1: LottieComposition?) {
        // other kinds wait in pending/u9/LottieCompositionHandler.kt
        when (kind) {
            1 -> (target as OptInActivity).binding!!.animation.apply {
                setComposition(p1 as LottieComposition)
                playAnimation()
            }
            2 -> (target as AnimatedScreenBinding).animation.apply {
                // A repeat count of -1 makes the animation loop indefinitely.
                repeatCount = -1
                setComposition(p1 as LottieComposition)
                playAnimation()
            }
            // Only this kind checks for a null result; the other kinds cast the result straight to
            // LottieComposition.
            3 -> if (p1 != null) {
                val composition = p1 as LottieComposition
                val ctx = target as NotificationExplanationFragment
                ctx.binding!!.animation.setComposition(composition)
            }
            4 -> (target as PurchaseSuccessFragment).binding!!.animation.setComposition(p1 as LottieComposition)
        }
    }
}
