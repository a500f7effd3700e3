/*
 * Counts down to when an order can be collected. When time runs out, it enables the tap-to-collect
 * button and makes OrderActionHandler kind 3 handle its clicks. The loyalty card view changes only
 * when the collection time has not changed and the secondary view is not already visible. In that
 * case the primary view fades out and two OverviewStepRunnable steps are scheduled on the main
 * thread.
 */
package app.orders

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding
import com.app.tgtg.model.remote.Order
import extensions.setOnClick
import app.order2.OverviewStepRunnable

class CollectionCountdownTimer(
    millisUntilFinished: Long,
    val activity: OrderActivity,
    val order: Order,
) : CountDownTimer(millisUntilFinished, 1000) {

    /**
     * Nothing happens on each tick; only onFinish has an effect.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Enable the tap-to-collect button
        activity.countdownFinished = true
        activity.binding.includedLayout.tapToCollectBtn.isEnabled = true

        val collectedRedeem = activity.binding.includedLayout.tapToCollectBtn
        collectedRedeem.setOnClick(OrderActionHandler(activity, 3))

        if (!order.hasCollectionTimeChanged) {
            val loyaltyExclBinding = activity.loyaltyCardBinding
            if (loyaltyExclBinding.binding.secondaryView.visibility != View.VISIBLE) {
                loyaltyExclBinding.binding.primaryView.animate()
                    .alpha(0f)
                    .setDuration(300)
                // The fade takes 300 ms, step 0 runs at 600 ms and step 1 runs at 900 ms, so the
                // steps never overlap.
                Handler(Looper.getMainLooper()).postDelayed(
                    OverviewStepRunnable(
                        loyaltyExclBinding,
                        0
                    ), (2 * 300).toLong()
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    OverviewStepRunnable(
                        loyaltyExclBinding,
                        1
                    ), (3 * 300).toLong()
                )
            }
        }
    }
}
