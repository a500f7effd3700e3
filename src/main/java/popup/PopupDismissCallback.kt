/*
 * Dispatches a pop-up window's dismissal by kind; any kind other than 1 does nothing, and a null
 * dismiss action is skipped.
 */
package popup

import android.widget.PopupWindow
import app.ui3.AlertDialogBuilder

/** A pop-up's dismiss listener; [kind] 1 runs the dismiss action of the AlertDialogBuilder [target]. */
class PopupDismissCallback(private val kind: Int, private val target: Any) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when (kind) {
            1 -> (target as AlertDialogBuilder).dismissAction?.invoke()
        }
    }
}
