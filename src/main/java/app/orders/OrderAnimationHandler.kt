/*
 * Performs one UI change on the OrderActivity when an animator callback fires, chosen by type.
 * Type 2 swaps the close and collect controls for the content layout and fades it in. It also
 * attaches a layout listener and schedules a bottom sheet collapse. The other types hide the
 * footer, the copied tooltip or the icon, set tooltipVisible, or animate the bottom sheet peek
 * height to 92 dp.
 */
package app.orders

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding
import com.app.tgtg.activities.orderview.bottomsheetBehavior
import com.app.tgtg.activities.orderview.tooltipVisible
import extensions.setOnClick as setOnClickAction
import androidx.core.util.Consumer
import utils.dpToPx

class OrderAnimationHandler(
    private val activity: OrderActivity,
    private val type: Int,
) : Consumer<Animator?> {
    override fun accept(animator: Animator?) {
        when (type) { // other kinds wait in pending/app/orders/OrderAnimationHandler.kt
            0 -> {
                activity.binding.footerLayout.visibility = View.GONE
            }


            2 -> {
                // The close icon gets OrderActionHandler with type 7, while closeButton is hidden
                // just below.
                activity.binding.includedLayout.imClose.setOnClickAction(
                    OrderActionHandler(activity, 7),
                )

                activity.binding.includedLayout.closeButton.visibility = View.GONE
                // The collect step (its tap-to-collect button) gives way to the confirmation too.
                activity.binding.includedLayout.stepOneView.visibility = View.GONE

                activity.binding.includedLayout.contentLayout.apply {
                    // Alpha is zeroed before the view turns visible, so it does not show at full
                    // opacity before the 250 ms fade starts.
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(250L)
                        .start()

                    viewTreeObserver.addOnGlobalLayoutListener(
                        OrderLayoutListener(this, activity, 0),
                    )
                }

                // 180000 ms is three minutes. OrderLayoutRunnable with type 4 falls into its else
                // branch, which calls collapseBottomSheet.
                Handler(Looper.getMainLooper()).postDelayed(
                    OrderLayoutRunnable(activity, 4),
                    180000L,
                )
            }

            3 -> {
                activity.binding.copiedTooltip.visibility = View.GONE
            }

            4 -> {
                activity.tooltipVisible = true
            }

            5 -> {
                activity.animateValue(
                    activity.bottomsheetBehavior.getPeekHeight(),
                    dpToPx(92),
                )
            }

            6 -> {
                activity.binding.iconView.visibility = View.GONE
            }

            else -> {
                // Type 6 and any value without its own branch both hide the icon view.
                activity.binding.iconView.visibility = View.GONE
            }
        }
    }
}
