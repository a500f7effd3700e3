/*
 * Runs one delayed step, picked by kind, against a target whose type depends on that kind.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.bottomsheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Delayed steps of the screens (an R8 lambda group); [kind] picks the screen [target] is. Kind 18, the order screen:
 * once its collect sheet has grown to show the collected confirmation, the sheet is opened fully.
 */
class PostedTasks(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // The target is cast to OrderActivity only for kind 18; any other kind does nothing.
            18 -> (target as OrderActivity).bottomsheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
