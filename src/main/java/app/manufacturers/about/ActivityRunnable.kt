/*
 * The target is cast to that kind's type when the runnable runs. Kinds not listed in the when do
 * nothing.
 */
package app.manufacturers.about

import app.binding.PhoneInputBinding
import app.discover2.DiscoverCarouselView
import app.ui3.SnackbarHelper
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import utils.DimensionUtils
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Delayed runnables of several screens in one class; [kind] picks the body, [target] is what it
 * acts on. 4: the "see all" bucket list stops showing its loading state once the bucket is shown.
 * 5: a discover carousel checks again whether all its cards are gone. 8: the web view closes once its page's form
 * was submitted (WebAppInterface.submitBtnClicked).
 * 6: the auto-refund screen closes once its outcome sheet is confirmed.
 * 0: the parcel shop's last about page moves its pager on (its autoAdvanceTask; the pager stays on the last page).
 * 2: the post-purchase phone prompt's logo plays (up to the point its intro capped it at) once the input row is in.
 * 9: a snackbar shows once its delay has passed (SnackbarHelper.showAfterDelay).
 */
class ActivityRunnable(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Skipped when the fragment is detached, its host is another activity, or the binding
            // is gone.
            0 -> ((target as AboutThirdFragment).activity as? ManufacturerAboutActivity)?.binding?.let { DimensionUtils.incrementCurrentItem(it.pager) }
            // Only starts playback; where it stops is set elsewhere.
            2 -> (target as PhoneInputBinding).logoAnimation.playAnimation()
            // Sets the live data's value directly, so this runnable must run on the main thread.
            4 -> (target as BrowseBucketViewModel).loading.value = false
            // Removing the carousel is left to its static helper, which checks whether it is
            // empty.
            5 -> DiscoverCarouselView.removeSelfWhenEmpty(target as DiscoverCarouselView)
            6 -> (target as AutoRefundActivity).finish()
            // Kinds 6 and 8 both just finish their activity.
            8 -> (target as WebViewActivity).finish()
            // Shows the snackbar the helper has already prepared.
            9 -> (target as SnackbarHelper).showSnackbar()
        }
    }
}
