/*
 * Handles clicks for the how-it-works screen, choosing the action by kind. Kind 0 always goes
 * back. Kind 1 moves on to the location-permission step when the screen was opened from
 * onboarding, and goes back otherwise. Kind 2 records the skip event. Any other kind opens the
 * help center.
 */
package app.howitworks

import analytics.AnalyticsEvent
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class HowDoesItWorkClickHandler(
    private val activity: HowDoesItWorkActivity,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                if (activity.isFromOnboarding) {
                    activity.viewModel.navigateOnLocationPermission()
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            2 -> {
                activity.viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_SKIP_HOW_IT_WORKS)
                // If the screen was not opened from onboarding, skipping records the event and
                // does nothing else: there is no back navigation here, unlike kind 1.
                if (activity.isFromOnboarding) {
                    activity.viewModel.navigateOnLocationPermission()
                }
            }
            else -> {
                activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
                // overridePendingTransition is called right after startActivity so that the slide
                // animations apply to this transition.
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
    }
}
