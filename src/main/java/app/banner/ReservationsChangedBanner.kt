/*
 * Banner whose only visible part is a popup window assigned from outside: it starts shown, is not
 * user-dismissable, draws nothing on show, and on hide dismisses the popup if it is showing.
 */
package app.banner

import android.widget.PopupWindow
import app.binding.MainContentBinding

class ReservationsChangedBanner() : Banner() {

    override fun getType() = BannerType.ReservationsChanged

    private var shown: Boolean = true
    var popupWindow: PopupWindow? = null

    override fun getShown(): Boolean {
        return shown
    }

    override fun getDismissable(): Boolean {
        return false
    }

    override fun onDismiss() {
        shown = false
    }

    override fun show(mainViewBinding: MainContentBinding) {
    }

    override fun hide(mainViewBinding: MainContentBinding) {
        popupWindow?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

}
