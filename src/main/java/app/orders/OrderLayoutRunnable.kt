/*
 * Changes the order screen's layout when run, by type. Type 0 pads the recycler. Type 1 makes the
 * bottom sheet hideable and hides it. Every other value collapses the sheet.
 */
package app.orders

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding
import com.app.tgtg.activities.orderview.bottomsheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import utils.dpToPx

class OrderLayoutRunnable(
    private val activity: OrderActivity,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) { // other kinds wait in pending/app/orders/OrderLayoutRunnable.kt
            0 -> {
                // Bottom padding comes from activity.pendingCount, which OrderSlideRunnable type 0
                // sets to the slide view's height. That runnable must run first.
                activity.binding.recycler.setPadding(
                    dpToPx(16),
                    0,
                    dpToPx(16),
                    activity.pendingCount,
                )
            }

            1 -> {
                activity.bottomsheetBehavior.apply {
                    setHideable(true)
                    setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }



            else -> {
                activity.collapseBottomSheet()
            }
        }
    }
}
