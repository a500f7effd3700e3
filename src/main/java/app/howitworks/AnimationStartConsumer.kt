/*
 * Reveals two views together when kind is 0: both fade to full opacity and rise by 10 dp over 300
 * ms. The first view gets a listener built from PrimaryFadeInCallback, and the second gets the
 * listener the caller supplied. For any other kind nothing happens, and the animator passed in is
 * never read.
 */
package app.howitworks

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer
import app.ui.AnimationCallbacks
import utils.dpToPx

class AnimationStartConsumer(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val extra: Any?,
) : Consumer<Animator?> {
    override fun accept(animator: Animator?) {
        when (kind) { // other kinds wait in pending/app/howitworks/AnimationStartConsumer.kt
            0 -> {
                // These casts throw ClassCastException if the constructor arguments are not a
                // View, a View and an AnimatorListener, in that order.
                val primaryView = arg0 as View
                val secondaryView = arg1 as View
                val animationListener = extra as Animator.AnimatorListener

                // The expression -10.dpToPx() parses as -(10.dpToPx()), so the pixel value is
                // converted first and then negated. translationYBy moves the view relative to its
                // current offset, so a second run lifts it another 10 dp.
                primaryView.animate()
                    .alpha(1f)
                    .translationYBy(-10.dpToPx().toFloat())
                    .setDuration(300)
                    .setListener(AnimationCallbacks(null, PrimaryFadeInCallback()))
                secondaryView.animate()
                    .alpha(1f)
                    .translationYBy(-10.dpToPx().toFloat())
                    .setDuration(300)
                    .setListener(animationListener)
            }
        }
    }
}
