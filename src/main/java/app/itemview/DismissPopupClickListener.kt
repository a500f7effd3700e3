/*
 * Click listener that dismisses its popup window. Every kind value, including unknown ones,
 * reaches the same dismiss call.
 */
package app.itemview

import android.view.View
import android.widget.PopupWindow

class DismissPopupClickListener(
    private val popupWindow : PopupWindow,
    private val kind : Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind){
            0  -> {
                popupWindow.dismiss()
            }
            1  -> {
                popupWindow.dismiss()
            }
            else -> {
                popupWindow.dismiss()
            }
        }

    }
}
