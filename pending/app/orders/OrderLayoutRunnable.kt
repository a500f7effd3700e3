/*
 * Holds main-thread steps that run after the order-screen fades, chosen by type. Type 3 fades the
 * status view in from transparent over 250 ms while the icon fades out over 150 ms. Type 2 only
 * fades the icon out. Each icon fade hands its end to an OrderAnimationHandler with its own type
 * number, so what happens to the icon afterwards is decided there.
 */
package app.orders

import android.view.View
import animation.AnimationCallbacks
import com.app.tgtg.activities.orderview.OrderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import units.dpToPx

class OrderLayoutRunnable(
    private val activity: OrderActivity,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {


            2 -> {
                // After a 150 ms fade, type 6 sets the icon to GONE.
                activity.binding.iconView
                    .animate()
                    .alpha(0f)
                    .setDuration(150L)
                    .setListener(
                        AnimationCallbacks().apply {
                            end = OrderAnimationHandler(activity, 6)
                        },
                    ).start()
            }

            3 -> {
                activity.binding.includedLayout.statusView.apply {
                    // Alpha is set to 0 before the view becomes visible, so it never flashes at
                    // full opacity before the fade starts.
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(250L)
                        .start()
                }

                // The status view fades in while the icon fades out. Type 7 reaches the else
                // branch, which also hides the icon.
                activity.binding.iconView
                    .animate()
                    .alpha(0f)
                    .setDuration(150L)
                    .setListener(
                        AnimationCallbacks().apply {
                            end = OrderAnimationHandler(activity, 7)
                        },
                    ).start()
            }

        }
    }
}
