/*
 * Banner for a changed order that draws nothing into the layout; instead showPopup builds a popup
 * dialog from the caller-set activity and callbacks, and hide dismisses that popup. Callers must
 * set activity and negativeAction before showPopup, because without negativeAction no popup is
 * built and any earlier reference is dropped.
 */
package app.banner

import android.app.Activity
import android.widget.PopupWindow
import app.binding.MainContentBinding
import app.ui3.AlertDialogBuilder
import app.ui3.title
import com.app.tgtg.R
import com.app.tgtg.model.remote.brief.BriefOrder

class ReservationChangedBanner(val briefOrder: BriefOrder) : Banner() {

    override fun getType() = BannerType.ReservationChanged

    private var shown: Boolean = true
    var activity: Activity? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Run by the positive button; if it is still null, pressing that button invokes nothing.
     */
    var dismissAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null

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
        // Dismisses only a popup that is currently showing, so calling hide again after a
        // dismissal does nothing.
        popupWindow?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    fun showPopup(title: String?, message: String?) {
        // Copied to a local so the null check and the later hand-off to the builder see the same
        // value.
        val negativeAction = negativeAction
        val popupWindow = if (negativeAction != null) {
            val activity = activity
            val builder = AlertDialogBuilder(activity)
            builder.title = title
            builder.message = message
            builder.setPositiveButtonTitle(R.string.collection_changed_primary_action_see_details)
            builder.subtitle = activity?.resources?.getString(R.string.collection_changed_popup_title_email_confirmation)
            builder.setPositiveBtnAction {
                dismissAction?.invoke()
            }
            builder.setNegativeButtonTitle(R.string.collection_changed_secondary_action_close)
            builder.setNegativeBtnAction(negativeAction)
            builder.cancelable = true
            builder.canceledOnTouchOutside = true
            builder.build()
        } else {
            null
        }
        // Overwrites any earlier popup reference, even with null, so hide can no longer reach a
        // popup built by a previous call.
        this.popupWindow = popupWindow
    }

}
