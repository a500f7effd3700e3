/*
 * Acts as an end-of-animation callback whose behaviour is chosen by the type given at
 * construction. Type 1 fades the copied tooltip to transparent over 1000 ms after a 2500 ms delay.
 * The tooltip therefore stays fully visible for 2.5 s and is fully faded 3.5 s after the call, and
 * its end listener then builds a type 3 handler.
 */
package app.orders

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import animation.AnimationCallbacks
import com.app.tgtg.activities.orderview.OrderActivity
import extensions.setOnClickAction
import m3.a_2
import units.dpToPx

class OrderAnimationHandler(
    private val activity: OrderActivity,
    private val type: Int,
) : a_2<Animator?> {
    /**
     * The type picks the action, so one class can serve as the end callback for several
     * animations.
     */
    override fun accept(animator: Animator?) {
        when (type) {

            1 -> {
                // No start() is called, and a ViewPropertyAnimator starts on its own at the next
                // frame.
                activity.binding.copiedTooltip.animate()
                    .alpha(0f)
                    .setDuration(1000L)
                    .setStartDelay(2500L)
                    .setListener(
                        AnimationCallbacks().apply {
                            // When the fade finishes, type 3 hides the tooltip, so it stops taking
                            // layout space after it becomes invisible.
                            end = OrderAnimationHandler(activity, 3)
                        },
                    )
            }






        }
    }
}
