/*
 * Handles clicks on settings rows, with behaviour fixed at construction to pick the action. 0
 * opens the profile screen, 1 opens payment details for a result, 2 opens notification settings, 3
 * opens hidden stores, and any other value shows a logout confirmation dialog. invoke forwards
 * every view to onClick, which does the work and never reads the View itself. Each screen launch
 * pairs its start call with overridePendingTransition so the new screen slides in from the right.
 */
package settings

import android.content.Intent
import android.view.View
import app.discover2.PositiveButtonAction
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import app.ui3.AlertDialogBuilder
import kotlin.jvm.internal.Lambda
import app.navigation.NavigationHelper

class SettingsClickHandler(
    private val activity: SettingsActivity,
    private val behaviour: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (behaviour) {
            // Every branch makes the same onClick call, so behaviour only matters inside onClick.
            0 -> onClick(p1)
            1 -> onClick(p1)
            2 -> onClick(p1)
            3 -> onClick(p1)
            else -> onClick(p1)
        }
    }

    fun onClick(it: View) {
        when (behaviour) {
            0 -> {
                val element = Intent(activity, ProfileActivity::class.java)
                activity.startActivity(element)
                // This must come right after the start call to apply to that launch; the first
                // animation is for the entering screen and the second for the leaving one.
                activity.overridePendingTransition(
                    com.app.tgtg.R.anim.slide_in_from_right_to_left,
                    com.app.tgtg.R.anim.slide_out_from_right_to_left
                )
            }

            1 -> {
                val element = Intent(activity, PaymentDetailActivity::class.java)
                // Request code 1 is what the activity receives in onActivityResult when the
                // payment screen returns.
                activity.startActivityForResult(element, 1)
                activity.overridePendingTransition(
                    com.app.tgtg.R.anim.slide_in_from_right_to_left,
                    com.app.tgtg.R.anim.slide_out_from_right_to_left
                )
            }

            // Goes through the private navigate helper below, which passes its four arguments
            // unchanged to openNotificationSettings.
            2 -> NavigationHelper.navigate(activity, null, false, 6)
            3 -> {
                val element = Intent(activity, HiddenStoresActivity::class.java)
                activity.startActivity(element)
                activity.overridePendingTransition(
                    com.app.tgtg.R.anim.slide_in_from_right_to_left,
                    com.app.tgtg.R.anim.slide_out_from_right_to_left
                )
            }

            else -> {
                val CREATOR = SettingsActivity.DEFAULT_INT
                with(AlertDialogBuilder(activity)) {
                    setTitle(com.app.tgtg.R.string.logout_alert_dialog_title)
                    setPositiveButton(com.app.tgtg.R.string.logout_alert_dialog_positive_btn_text)
                    setIcon(com.app.tgtg.R.drawable.button_primary_warning_bg_states)
                    // PositiveButtonAction with 4 and the activity runs on confirm; only the
                    // positive button is given an action here.
                    positiveButtonAction = PositiveButtonAction(4, activity)
                    setNegativeButton(com.app.tgtg.R.string.logout_alert_dialog_negative_btn_text)
                    show()
                }
            }
        }
    }
}

/** Opens the notification settings ([NavigationHelper.openNotificationSettings]), as the settings rows name it. */
private fun NavigationHelper.Companion.navigate(
    activity: android.app.Activity,
    deeplinkParameters: HashMap<*, *>?,
    openSystemSettings: Boolean,
    defaultsMask: Int,
) = openNotificationSettings(activity, deeplinkParameters, openSystemSettings, defaultsMask)
