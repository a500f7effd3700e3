/*
 * Starts the given translate animation on the slide view. Type 0 also records the view's height in
 * activity.pendingCount.
 */
package app.orders

import android.view.animation.TranslateAnimation
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding

class OrderSlideRunnable(
    private val activity: OrderActivity,
    private val animation: TranslateAnimation,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity.binding.includedLayout.slideView.startAnimation(animation)
                // The height is read right after the animation starts. OrderLayoutRunnable type 0
                // later uses it as the recycler's bottom padding.
                activity.pendingCount =
                    activity.binding.includedLayout.slideView.height
            }

            else -> {
                activity.binding.includedLayout.slideView.startAnimation(animation)
            }
        }
    }
}
