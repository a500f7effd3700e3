/*
 * One function object handles several order screen events, chosen by kind. Kinds 0 and 1 expect an
 * Animation, and kinds 2, 3 and 7 expect a clicked View. invoke casts the argument to match the
 * kind and sends it to onAnimation or onViewClicked.
 */
package app.orders

import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding

/**
 * Event handler for order-related UI actions (clicks, animations, errors).
 */
class OrderActionHandler(
    val activity: OrderActivity,
    val kind: Int,
) : (Any?) -> Unit {

    fun onViewClicked(v: android.view.View) {
        when (kind) { // other kinds wait in pending/app/orders/OrderActionHandler.kt
            // Kinds 2 and 3 act the same way: a charity order asks who is collecting, and any
            // other order fades out and notifies.
            2 -> {
                if (activity.orderViewModel.isCharityOrder()) {
                    OrderActivity.showWhoIsCollectingPopup(activity)
                } else {
                    OrderActivity.fadeOutAndNotify(activity)
                }
            }
            // The countdown timer attaches kind 3 to the tap-to-collect button.
            3 -> {
                if (activity.orderViewModel.isCharityOrder()) {
                    OrderActivity.showWhoIsCollectingPopup(activity)
                } else {
                    OrderActivity.fadeOutAndNotify(activity)
                }
            }
            7 -> {
                // The bottom sheet collapses first, and the loyalty card dialog opens only when
                // the view model says it should be shown.
                activity.collapseBottomSheet()
                if (activity.orderViewModel.shouldShowLoyaltyCard()) {
                    OrderActivity.showLoyaltyCardDialog(activity)
                }
            }
        }
    }

    fun onAnimation(animation: Animation) {
        when (kind) { // other kinds wait in pending/app/orders/OrderActionHandler.kt
            // Kind 0 makes the first step view visible.
            0 -> {
                activity.binding.includedLayout.stepOneView.visibility = View.VISIBLE
            }
            else -> {
                activity.binding.includedLayout.stepOneView.height
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) { // other kinds wait in pending/app/orders/OrderActionHandler.kt
            // Passing an argument of the wrong type makes the cast throw, and kinds not listed
            // here are ignored.
            0 -> onAnimation(p1 as Animation)
            1 -> onAnimation(p1 as Animation)
            2 -> onViewClicked(p1 as android.view.View)
            3 -> onViewClicked(p1 as android.view.View)
            7 -> onViewClicked(p1 as android.view.View)
        }
    }
}
