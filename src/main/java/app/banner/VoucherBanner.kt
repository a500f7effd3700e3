/*
 * Voucher banner with popup that starts shown only while the current user has not yet seen the
 * voucher tooltip, and that the user may dismiss. Show hides the secondary frame and the alert
 * banner, then fades the toolbar's popup box and triangle upward, giving each an animation
 * listener whose consumer sets that view to GONE. Hide collapses the whole toolbar root. onDismiss
 * only clears the shown flag and changes no views.
 */
package app.banner

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import app.ui.AnimationCallbacks
import app.binding.MainContentBinding
import app.binding.ScreenViewBinding
import app.format.StringFormatter
import app.order4.AppSettings2
import com.app.tgtg.customview.BottomFadingScrollView

class VoucherBanner(
    val voucherDetailsList: List<*>
) : Banner() {

    override fun getType() = BannerType.VoucherBannerAndPopup
    private val dismissable = true
    /**
     * Evaluated once at construction from the stored per-user tooltip flag; after that, only
     * onDismiss changes it.
     */
    private var shown: Boolean = run {
        val usersettings = AppSettings2.usersettings
        // The current user id is loaded from the settings on first use.
        if (AppSettings2.currentUserId == null) {
            AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
        }
        !StringFormatter.isFlagSet(
            AppSettings2.currentUserId,
            "_voucherToolTipHasBeenSeen",
            usersettings,
            false
        )
    }

    override fun getShown(): Boolean {
        return shown
    }

    override fun getDismissable(): Boolean {
        return dismissable
    }

    override fun onDismiss() {
        shown = false
    }

    override fun show(mainViewBinding: MainContentBinding) {
        mainViewBinding.secondaryFrame.visibility = View.GONE
        mainViewBinding.includedToolbar.run {
            val bottomFadingScrollView = svPopupBox as BottomFadingScrollView
            val imageView = ivTriangle as ImageView
            arrayOf(
                bottomFadingScrollView,
                imageView,
            ).forEach {
                // Cancels any running view animation before the fade starts.
                it.clearAnimation()
                // The offset uses half the alert banner's current height, for example 120 px gives
                // a translationY of -60; a height of 0 means a pure fade.
                it.animate()
                    .alpha(0f)
                    .translationY(-mainViewBinding.alertBanner.height / 2f)
                    .setDuration(300)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(
                        AnimationCallbacks(
                            consumer = ViewAnimatorConsumer(
                                it,
                                0
                            )
                        )
                    )
                    .start()
            }
        }
        // Hidden at once, while the popup views are still fading out.
        mainViewBinding.alertBanner.visibility = View.GONE
    }

    override fun hide(mainViewBinding: MainContentBinding) {
        // Hides the toolbar root and everything inside it, not just the popup views.
        mainViewBinding.includedToolbar.rootLayout.visibility = View.GONE
    }

}

/** The popup's scroll box ([ScreenViewBinding.popupBox]), as this banner names it. */
private val ScreenViewBinding.svPopupBox get() = popupBox
