/*
 * Banner that reports itself shown until onDismiss clears the flag, is never user-dismissable,
 * draws nothing on show, and on hide collapses the secondary frame to GONE.
 */
package app.banner

import android.view.View
import app.binding.MainContentBinding

class ManufacturerBanner : Banner() {
    override fun getType() = BannerType.Manufacturer

    private var shown = true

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
        mainViewBinding.secondaryFrame.visibility = View.GONE
    }

}
