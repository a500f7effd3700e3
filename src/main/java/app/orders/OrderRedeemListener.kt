/*
 * Reacts to a full swipe of the order screen's slider by asking the activity to hide the slider.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.hideSwipeToRedeem

/** The order screen's slider listener (kind 0): a full swipe fades the slider out and collects the order. */
class OrderRedeemListener(private val activity: OrderActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : SwipeRedeemListener {
    /**
     * The kind argument is not kept, so every instance acts in the same way.
     */
    override fun onRedeem() {
        activity.hideSwipeToRedeem()
    }
}
