/*
 * Handles a button tap on the AlertDialogBuilder popup: actionType 0 runs the builder's positive
 * action and any other value its negative action, and either way the popup is dismissed
 * afterwards.
 */
package app.ui3

import android.view.View
import android.widget.PopupWindow
import androidx.core.util.Consumer

class PopupDismissListener(
    private val builder: AlertDialogBuilder,
    private val popupWindow: PopupWindow,
    private val actionType: Int
) : Consumer<Any?>
{
    override fun accept(v: Any?) {
        val view = v as View
        when (actionType) {
            0 -> {
                builder.positiveAction?.invoke()
                popupWindow.dismiss()
            }
            else -> {
                builder.negativeAction?.invoke()
                popupWindow.dismiss()
            }
        }
    }
}
