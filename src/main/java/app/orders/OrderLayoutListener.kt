/*
 * Waits for a layout pass and then animates the activity's bottom sheet from its peek height to
 * ratingCount plus the footer height. 300 ms later it posts PostedTasks kind 18 on the main
 * thread.
 */
package app.orders

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding
import com.app.tgtg.activities.orderview.bottomsheetBehavior

class OrderLayoutListener(
    val view: LinearLayout,
    val activity: OrderActivity,
    val mode: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) { // other kinds wait in pending/app/orders/OrderLayoutListener.kt
            0 -> {
                // The listener removes itself first, so the animation runs once and not on every
                // later layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val currentHeight = activity.bottomsheetBehavior.getPeekHeight()
                // For example, a ratingCount of 200 with a footer 120 px high gives a target of
                // 320.
                val totalHeight = activity.ratingCount +
                        activity.binding.includedLayout.footerContainer.height
                activity.animateValue(currentHeight, totalHeight)
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                    PostedTasks(18, activity),
                    300
                )
            }
        }
    }
}
