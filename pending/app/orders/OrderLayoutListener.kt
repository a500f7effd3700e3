/*
 * Runs once after the next layout pass of the given LinearLayout. It animates the activity from
 * the value read from its bottom sheet behaviour to the combined height of the header and the
 * redeem slider. It then records the header height on the activity and fades the icon view in over
 * 250 ms.
 */
package app.orders

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.app.tgtg.activities.orderview.OrderActivity

class OrderLayoutListener(
    val view: LinearLayout,
    val activity: OrderActivity,
    val mode: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Both modes detach the listener first so the height animation runs once.
     */
    override fun onGlobalLayout() {
        when (mode) {
            else -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val currentHeight = activity.bottomsheetBehavior.A()
                // Heights are read inside the layout callback because, before layout completes,
                // they can still be zero. For example, a 120 px header and an 80 px slider give a
                // target of 200.
                val totalHeight = activity.binding.includedLayout.headerContainer.height + activity.binding.includedLayout.redeemSlider.height
                activity.animateValue(currentHeight, totalHeight)
                // The header height is saved so mode 0 can use it later.
                activity.ratingCount = activity.binding.includedLayout.headerContainer.height
                // The view is made visible before its alpha animation, since a fade on an
                // invisible or gone view shows nothing.
                activity.binding.iconView.visibility = View.VISIBLE
                activity.binding.iconView.animate()
                    .alpha(1f)
                    .setDuration(250)
            }
        }
    }
}
