/*
 * Banner entry of type CollectionTimeChangedSingle whose only view work is closing an optional
 * PopupWindow. popup stays null until a caller assigns it, and dismiss does nothing while it is
 * null or not showing. The banner reports itself non-dismissable and stays visible until
 * markHidden.
 */
package app.banner

import android.widget.PopupWindow
import com.app.tgtg.model.remote.brief.BriefOrder
import app.binding.MainContentBinding

internal class CollectionTimeChangedSinglePopup(
    private val briefOrder: BriefOrder
) : Banner() {

    private val type = BannerType.CollectionTimeChangedSingle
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
