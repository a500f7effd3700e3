/*
 * Reacts to global layout passes for several kinds of owner, chosen by the integer type. Types 0
 * and 1 keep popups in step with their anchor: they show the popups again when the anchor is shown
 * and dismiss them otherwise. Type 3 dismisses or repositions its popup depending on the anchor's
 * visible area. Types 4 and 5 unregister themselves first, so their work runs on one layout only:
 * a fade-in with a reveal end action, or recording the list's height. The default branch derives
 * the NavigationView's inset-foreground flags from its position on screen and, when an Activity is
 * found, from that Activity's frame and navigation bar colour.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.j0_2
import androidx.appcompat.widget.k0_2
import androidx.appcompat.widget.p0_2
import androidx.recyclerview.widget.RecyclerView
import app.banner.TopBannerHolder
import app.binding.LoyaltyCardBannerBinding
import app.browse.map.BrowseMapFragment
import app.reveal.RevealAction
import app.ui.actions.AnimationCallbacks
import app.util.DimensionUtils
import com.google.android.material.navigation.NavigationView
import n3.n0_2

class LayoutListener(@JvmField val type: Int, @JvmField val value: Any?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> (value as BrowseFragment).run {
                // Nothing is done unless showDialog() returns true, there is at least one popup
                // dialog and the first dialog's z flag is false.
                val isPopupShowing = showDialog()
                if (isPopupShowing) {
                    if (popupDialogs.isNotEmpty() && !popupDialogs[0].dialog.z) {
                        // A null or hidden anchor dismisses everything; otherwise every dialog in
                        // popupDialogs is shown again.
                        if (!(anchorView == null || !anchorView!!.isShown)) {
                            popupDialogs.forEach {
                                it.dialog.show()
                            }
                        } else {
                            dismiss()
                        }
                    }
                }
            }
            1 -> (value as SingleMenuPopup).let {
                if (it.showDialog()) {
                    val popup = it.popup
                    if (!popup.z) {
                        val anchor: View? = it.anchorView
                        if (anchor != null && anchor.isShown) {
                            popup.show()
                        } else {
                            it.dismiss()
                        }
                    }
                }
            }
            2 -> (value as AppCompatSpinner).let {
                if (!it.internalPopup.a()) {
                    val width = k0_2.b(it)
                    val height = k0_2.a(it)
                    it.g_3.k(width, height)
                }
                it.viewTreeObserver?.let { observer -> j0_2.a(observer, this) }
            }
            3 -> (value as p0_2).let {
                val anchor = it.I
                // Dismisses when n0_2.b(anchor) is false or the anchor has no visible part on
                // screen; G receives the visible bounds when there is one. Otherwise r() runs
                // before show().
                if (!n0_2.b(anchor) || !anchor!!.getGlobalVisibleRect(it.G)) {
                    it.dismiss()
                } else {
                    it.r()
                    it.show()
                }
            }
            4 -> (value as TopBannerHolder).let {
                ((it.binding.banner as LoyaltyCardBannerBinding).firstView as Button).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val iCardBanner = it.binding.banner as LoyaltyCardBannerBinding
                // A bottom of 0 switches the reference to extraView: with extraView's bottom at
                // 200, top is 200 plus dpToPx(80); otherwise, with firstView's bottom at 300, top
                // is 300 plus dpToPx(12).
                val top = if ((iCardBanner.firstView as Button).bottom == 0) {
                    (iCardBanner.extraView as Button).bottom + DimensionUtils.dpToPx(80)
                } else {
                    (iCardBanner.firstView as Button).bottom + DimensionUtils.dpToPx(12)
                }
                (iCardBanner.firstView as Button).animate()
                    .alpha(1f)
                    .setListener(AnimationCallbacks(null, null, 15).apply { endAction = RevealAction(it, top, 2) })
                    .start()
            }
            5 -> (value as BrowseMapFragment).let {
                val binding = it.binding!!
                (binding.list as RecyclerView).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val binding2 = it.binding!!
                it.collapsedListHeight = (binding2.list as RecyclerView).height
            }
            else -> (value as NavigationView).let {
                // m receives the view's screen x in m[0] and y in m[1].
                it.getLocationOnScreen(it.m)
                val top = it.m[1] == 0
                val presenter = it.j
                // The header padding is recomputed only when the at-top state changes, not on
                // every layout pass.
                if (presenter.x != top) {
                    presenter.x = top
                    // Only pad the header for the top inset while the header container is empty.
                    val topPadding = if (presenter.c.childCount == 0 && presenter.x) presenter.z else 0
                    val header = presenter.b
                    header.setPadding(0, topPadding, 0, header.paddingBottom)
                }
                // The top inset foreground is drawn only when the view sits at y 0 and the p flag
                // is set.
                it.setDrawTopInsetForeground(top && it.p)

                // The second test covers a view lying fully off the left edge, e.g. width 300 at x
                // -300 gives 300 + -300 = 0.
                val left = it.m[0] == 0 || it.width + it.m[0] == 0
                it.setDrawLeftInsetForeground(left)

                var context: Context? = it.context
                // Unwraps nested ContextWrappers until an Activity or a plain Context is reached;
                // without an Activity the bottom and right flags keep their previous values.
                while (context !is Activity && context is ContextWrapper) {
                    context = context.baseContext
                }

                if (context is Activity) {
                    val frame = qe.g_2.A(context)
                    // True when the view's bottom edge meets the frame's bottom, e.g. frame height
                    // 2000, view height 1800 and y 200.
                    val bottom = frame.height() - it.height == it.m[1]
                    // A fully transparent navigation bar colour (alpha 0) suppresses the bottom
                    // inset foreground even when the view is at the bottom.
                    val bottomNavBar = Color.alpha(context.window.navigationBarColor) != 0
                    it.setDrawBottomInsetForeground(bottom && bottomNavBar && it.q)
                    // Matches either a view starting exactly at the right edge or one whose right
                    // edge meets it, e.g. frame width 1080, view width 300 and x 780.
                    val right = frame.width() == it.m[0] || frame.width() - it.width == it.m[0]
                    it.setDrawRightInsetForeground(right)
                }
            }
        }
    }
}
