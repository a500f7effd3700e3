/*
 * Runnable that starts a view animation after a delay; the posting side supplies the binding and
 * the animation. The casts must match kind 15, and any other kind does nothing when it runs.
 */
package app.checkout

import android.view.animation.Animation
import app.binding.MotionContentBinding

/**
 * Delayed runnables of several screens in one class; [kind] picks the body, [target] is what it acts on and
 * [animation] the animation it starts. In the build: kind 15, a parcel's details starting its reserve bar's
 * slide-in (app.checkout.LayoutCallbackListener kind 6 posts it half a second after the first layout).
 */
class AnimationStartTasks(@JvmField val target: Any?, @JvmField val animation: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Only the footer layout is animated, not the rest of the binding's views.
            15 -> (target as MotionContentBinding).footerLayout.startAnimation(animation as Animation)
        }
    }
}
