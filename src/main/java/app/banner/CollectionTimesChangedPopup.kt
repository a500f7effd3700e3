/*
 * Banner entry of type CollectionTimesChanged wrapping an optional PopupWindow. dismiss closes it
 * only when one is assigned and currently showing; otherwise nothing happens. The entry stays
 * visible until markHidden clears its flag.
 */
package app.banner

import android.widget.PopupWindow
import app.binding.MainContentBinding

internal class CollectionTimesChangedPopup : Banner() {

    private val type = BannerType.CollectionTimesChanged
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
