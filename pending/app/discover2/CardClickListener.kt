/*
 * Handles taps on the dynamic pricing card, with the action fixed at construction. Action 0
 * dismisses the card through the owner's callback and records, per user, that the card was shown.
 * Any other action opens the help center on the how-it-works answer.
 */
package app.discover2

import android.app.Activity
import android.content.Intent
import android.view.View
import app.collections.collect
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.order4.AppSettings2
import app.tracking.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity

internal class CardClickListener(private val owner: DynamicPricingCard, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?
    ) {
        when (actionType) {
            0 -> {
                // The owner's callback, when set, removes the row from the feed; the shown flag
                // below is written even when no callback is set.
                owner.notifyCardDismissed?.invoke(
                    owner.discoverRow
                )
                val editor = AppSettings2.usersettings.edit()
                // The flag key is prefixed with the user id, so the id is loaded from the stored
                // settings when it is not yet cached.
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                editor.putBoolean(AppSettings2.currentUserId + "dpCardShown", true).apply()
                owner.eventTrackingManager.track(AnalyticsEvent.TEMP_ACTION_DISCOVER_DISMISSED)
            }

            else -> {
                val helpDeskObject = HelpDeskObject(
                    R.string.helpdesk_topic_how_does_it_work,
                    HelpDeskTopic.FAQ,
                    collect(owner.helpDeskConstant.howItWorksQuestion()),
                    null
                )
                val intent =
                    Intent(owner.getContext(), HelpCenterActivity::class.java)
                intent.putExtra("redirectToAnswer", helpDeskObject)
                owner.getContext().startActivity(intent)
                // The slide transition needs an Activity; any other context starts the screen
                // without it.
                val activity = owner.getContext() as? Activity
                if (activity != null) {
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }
    }
}
