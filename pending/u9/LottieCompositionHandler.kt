/*
 * Receives a loaded Lottie composition and starts it on the animation view chosen by kind. Kind 0
 * targets an activity's binding, 5, 6 and 7 target separate bindings, and every other kind targets
 * a loading view. target is cast per kind, so the kind and target passed to the constructor must
 * match, or onResult throws ClassCastException. p1 is cast to LottieComposition in every branch.
 */
package u9

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.customview.TGTGLoadingView
import app.binding.GenericErrorBinding
import app.binding.LoyaltyCardBinding
import app.binding.PrivacyActionBinding

// kind selects which screen's animation receives the loaded composition
class LottieCompositionHandler(private val kind: Int, private val target: Any) : LottieListener<Any?> {
    override fun onResult(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 plays the code screen animation with repeatCount 1, so it runs twice in
                // total.
                val ctx = target as EmailCodeAccessActivity
                p1 as LottieComposition
                // binding!! throws if the activity's binding has not been set by the time the
                // composition arrives.
                ctx.binding!!.animation.apply {
                    setComposition(p1)
                    repeatCount = 1
                    e()
                }
            }
            5 -> (target as PrivacyActionBinding).animation.apply {
                setComposition(p1 as LottieComposition)
                e()
            }
            6 -> (target as LoyaltyCardBinding).animation.apply {
                setComposition(p1 as LottieComposition)
                e()
            }
            7 -> (target as GenericErrorBinding).animation.apply {
                // The error animation is made visible before it is given its composition.
                visibility = View.VISIBLE
                setComposition(p1 as LottieComposition)
                e()
            }
            else -> ((target as TGTGLoadingView)).apply {
                setComposition(p1 as LottieComposition)
                repeatMode = LottieDrawable.RESTART
                repeatCount = LottieDrawable.INFINITE
                background = ResourcesCompat.getDrawable(context.resources, R.drawable.loading_bg, null)
                f()
            }
        }
    }
}
