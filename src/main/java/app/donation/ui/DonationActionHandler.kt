/*
 * Acts as one callback whose integer kind picks the action: kinds 0 and 1 treat the argument as a
 * clicked View, and every other kind treats it as a finished Animation and makes a panel of the
 * activity's binding visible.
 */
package app.donation.ui

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.donations.DonationActivity
import app.checkout.EmbeddedCheckoutDialog as EmbeddedCheckoutFragment

class DonationActionHandler(
    val activity: DonationActivity,
    val kind: Int,
) : (Any?) -> Unit {
    fun handleClick(clickedView: View) {
        // Kind 0 leaves the screen, and any other click kind opens the embedded checkout on the
        // donation that the view model holds at click time.
        if (kind != 0) {
            EmbeddedCheckoutFragment.newInstance(
                activity.viewModel.donation,
                "donation",
                "adyencheckout://donation.example",
                null
            ).show(
                activity.supportFragmentManager,
                "CHECKOUT"
            )
        } else {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    fun handleAnimationEnd(animation: Animation) {
        if (kind != 2) {
            activity.binding.image.visibility = View.VISIBLE
        } else {
            activity.binding.rightPanel.visibility = View.VISIBLE
        }
    }

    override fun invoke(first: Any?) {
        if (kind != 0 && kind != 1) {
            handleAnimationEnd(first as Animation)
        } else {
            handleClick(first as View)
        }
    }
}
