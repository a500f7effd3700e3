/*
 * Turns a tap on a profile data row into the matching edit screen, using the action code fixed at
 * construction and ignoring the single argument passed in. Codes 0 to 5 call
 * ProfileActivity.openEditData with an EditDataType; only gender and dietary preferences also
 * report a screen event. Code 6 starts the privacy action flow, and any other code shows the
 * generic error toast.
 */
package app.profile.listeners

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Intent
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import editdata.EditDataType

/**
 * Handles clicks on profile data rows (name, email, phone, etc.)
 *
 * Depending on the clicked field index, opens the edit screen for that
 * field type or the delete account flow; any other index shows a
 * generic error toast.
 */
class ProfileRowClickHandler constructor(
    val result: ProfileActivity,
    val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val activity = result
        when (action) {
            0 -> {
                // The event is sent only after the edit screen has been requested, because
                // tracking follows the navigation call.
                ProfileActivity.openEditData(activity, EditDataType.GENDER)
                activity.viewModel.trackEvent(
                    AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(AnalyticsParam.SCREEN, "gender")
                    )
                )
            }
            1 -> {
                ProfileActivity.openEditData(activity, EditDataType.DIETARY)
                activity.viewModel.trackEvent(
                    AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(AnalyticsParam.SCREEN, "food_preferences")
                    )
                )
            }
            2 -> ProfileActivity.openEditData(activity, EditDataType.NAME)
            3 -> ProfileActivity.openEditData(activity, EditDataType.EMAIL)
            4 -> ProfileActivity.openEditData(activity, EditDataType.PHONE)
            5 -> ProfileActivity.openEditData(activity, EditDataType.COUNTRY)
            6 -> {
                // PrivacyActionActivity is started through the activity's deleteAccountLauncher,
                // with an ACTION extra of DELETE_ACCOUNT.
                activity.deleteAccountLauncher.launch(Intent(activity, PrivacyActionActivity::class.java).apply {
                    putExtra("ACTION", "DELETE_ACCOUNT")
                })
                // Called right after the launch so the new screen slides in from the right instead
                // of using the default transition.
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> Toast.makeText(
                activity,
                activity.getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
