/*
 * Banner entry of type ConfirmEmail backed by an optional PopupWindow. dismiss closes that window
 * only while it is assigned and showing. prepare does nothing, and the entry stays visible until
 * markHidden clears its flag.
 */
package app.banner

import android.widget.PopupWindow
import app.binding.MainContentBinding

internal class ConfirmEmailPopup(private val primary: Boolean) : Banner() {

    private val type = BannerType.ConfirmEmail
    private var visible = true
    var popup: PopupWindow? = null

    override fun prepare(mainViewBinding: MainContentBinding) {
    }

    override fun dismiss(mainViewBinding: MainContentBinding) {
        if (popup?.isShowing == true) {
            popup?.dismiss()
        }
    }

    override fun getType(): BannerType = type

    override fun isDismissable() = false

    override fun isVisible() = visible

    override fun markHidden() {
        visible = false
    }

}
