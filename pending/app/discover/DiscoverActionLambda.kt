/*
 * Runs one discover action when invoked. Action 2 hides the loyalty banner panel, records that the
 * banner was shown, and asks the view model to hide the banner-type loyalty card. Any other id
 * opens the host's drawer.
 */
package app.discover

import com.app.tgtg.activities.main.MainActivity
import settings.AppSettings

/**
 * Zero-argument callback selecting an action by actionId; unknown ids open the drawer.
 */
class DiscoverActionLambda(private val fragment : DiscoverFragment, private val actionId : Int) : Function0<Unit> {
    override fun invoke() {
        runAction()
    }

    public fun runAction() {
        when(actionId) {
            2 -> {
                fragment.animatePanelVisibility(false)
                AppSettings.setBannerShown(true)
                fragment.discoverViewModel.hideLoyaltyCard(HideLoyaltyType.BANNER)
            }
            else -> {
                // Safe cast, so a host other than MainActivity does nothing instead of crashing.
                val activity = fragment.requireActivity() as? MainActivity
                activity?.openDrawer()
            }
        }
    }
}
