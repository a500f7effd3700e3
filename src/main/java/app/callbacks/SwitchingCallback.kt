/*
 * Dispatches a click to one of several unrelated screens by the kind it was built with, casting
 * the held target to that screen's type. A kind that is not listed does nothing, and a target of
 * the wrong type throws ClassCastException when it is clicked.
 */
package app.callbacks

import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import android.app.Activity
import app.discover2.StoreReferralView
import app.discover3.DiscoverAdapter2
import app.discover2.WebUtils
import app.ui3.ReservationAlertView
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Click handlers of the app's views, one class for all (an R8 lambda group); [kind] picks the view [target] is.
 * 1, the donation's success screen (DonationSuccessFragment): continue goes on with the post-purchase flow.
 * 10, the store-referral card: opens its referral page.
 * 14, the info card of Discover's parcels bucket (its adapter, app.discover3.DiscoverAdapter2): its button runs the
 * adapter's header action.
 * 22, a checkout alert (app.ui3.ReservationAlertView): opens the tapped link of its description.
 */
class SwitchingCallback(private val kind: Int, private val target: Any) : (Any?) -> Unit {

    override fun invoke(clicked: Any?) {
        when (kind) {
            // The fragment's activity must be a PostPurchaseActivity; completeStep is passed
            // false.
            1 -> ((target as DonationSuccessFragment).requireActivity() as PostPurchaseActivity).viewModel.completeStep(false)
            10 -> {
                val view = target as StoreReferralView
                // The subtitle is used as the URL, so a card without a subtitle opens nothing.
                val url = view.subtitle ?: return
                // findActivity gets the activity behind the view's context, which may be a wrapper
                // rather than the activity itself.
                WebUtils.startWebView(FragmentComponentManager.findActivity(view.context) as Activity, url)
            }
            14 -> (target as DiscoverAdapter2).headerClickListener?.invoke()
            22 -> {
                val view = target as ReservationAlertView
                // Here the clicked value carries the link as a String, and the alert's own
                // activity hosts the web view.
                WebUtils.startWebView(view.activity, clicked as String)
            }
        }
    }
}
