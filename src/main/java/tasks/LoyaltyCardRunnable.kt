/*
 * A Runnable whose kind selects the body. Only kind 3 is handled: it casts target to PopupWindow
 * and argument to the anchor View, and other kinds do nothing.
 */
package tasks

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import utils.updatePopupSize

/**
 * A task posted to the main thread; [kind] 3 shows the pop-up [target] in the middle of the screen
 * [argument] (the AlertDialogBuilder's pop-up once the screen is laid out).
 */
class LoyaltyCardRunnable(private val target: Any, private val kind: Int, private val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val popupWindow = target as PopupWindow
                // showAtLocation needs the anchor attached to a window, which posting after layout
                // provides.
                popupWindow.showAtLocation(argument as View, Gravity.CENTER, 0, 0)
                popupWindow.updatePopupSize()
            }
        }
    }
}
