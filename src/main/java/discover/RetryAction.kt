/*
 * A no-argument callback that reloads the discover feed; kind is only kept for callers and does
 * not change what invoke does.
 */
package discover

import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel

/**
 * The retry button of the discover feed's error states: loads the feed again, showing the loading
 * state. [kind] is the failure that offered it (0 a refused request, 1 an HTTP failure, 2 any other).
 */
class RetryAction(private val model: DiscoverViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Always asks the backend again with loading shown, and leaves the referral state
        // untouched.
        model.refreshBucket(checkLocation = true, showLoading = true, updateReferral = false, favoritesForSaleEventListener = null)
    }
}
