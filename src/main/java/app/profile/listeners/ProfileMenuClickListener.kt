/*
 * Turns a tap on a profile screen entry into the matching step, chosen by the action code fixed at
 * construction. For the birth date entry, it reads the stored date from the view model's
 * repository and opens a picker set to that date or to today. A picked date goes to
 * BirthDateSetListener, and DialogClickListener with kind 0 clears the date through the neutral
 * button. The address entries call the activity's address editor with a matching AddressType.
 */
package app.profile.listeners

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import app.editaddress.AddressType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Handles clicks on the profile screen, chosen by [action]:
 * - 0: opens the birth date picker dialog
 * - 1: navigates back
 * - 2: opens the home address editor
 * - 3: opens the work address editor
 * - any other value: opens the "other" address editor
 *
 * Every action except going back is tracked in analytics.
 */
class ProfileMenuClickListener constructor(
    val activity: ProfileActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * The action code comes from the constructor and the tapped view is never read, so one
     * instance always performs the same step.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val userData = activity.viewModel.repository.getUserData()
                var dayOfMonth: Int
                var month: Int
                var year: Int
                // A null and an empty stored date are handled alike: both fall through to today's
                // date.
                var birthDate = userData.birthDate ?: ""

                if(birthDate.isEmpty()) {
                    val calendar = Calendar.getInstance()
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                    month = calendar.get(Calendar.MONTH)
                    year = calendar.get(Calendar.YEAR)
                } else {
                    // The stored value must follow yyyy-MM-dd; any other text makes
                    // LocalDate.parse throw, and no dialog opens.
                    val birthDateLocalDate =
                        LocalDate.parse(birthDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    dayOfMonth = birthDateLocalDate.dayOfMonth
                    // LocalDate months run 1–12, but DatePickerDialog expects Calendar's 0–11, so
                    // a stored 1990-03-15 opens on month 2.
                    month = birthDateLocalDate.monthValue - 1
                    year = birthDateLocalDate.year
                }

                val datePickerDialog = DatePickerDialog(
                    activity,
                    BirthDateSetListener(activity),
                    year,
                    month,
                    dayOfMonth
                )
                // Caps the picker at the current moment, so future days cannot be chosen.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                val deleteButtonText = activity.getString(R.string.profile_menu_item_birth_date_dialog_delete_button)
                datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, deleteButtonText, DialogClickListener(0, activity))
                val okButtonText = activity.getString(R.string.profile_menu_item_birth_date_dialog_ok_button)
                // Passing the dialog itself as the click listener keeps the platform's own
                // handling: the positive button sends the picked date to BirthDateSetListener, and
                // the negative button cancels.
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, okButtonText, datePickerDialog)
                val cancelButtonText = activity.getString(R.string.profile_menu_item_birth_date_dialog_cancel_button)
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText, datePickerDialog)
                datePickerDialog.show()
                // AlertDialog buttons only exist once show() has run, so the styling has to come
                // after it; the ?.let calls skip any button that getButton returns as null.
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let { it.isAllCaps = false }
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { it.isAllCaps = false }
                datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.let {
                    it.setTextColor(ContextCompat.getColor(activity, R.color.red_40))
                    it.isAllCaps = false
                }

                activity.viewModel.trackEvent(
                    AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(AnalyticsParam.SCREEN, "birthday")
                    )
                )
            }
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> {
                activity.openAddressEdit(AddressType.HOME)
                activity.viewModel.trackEvent(
                    AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(AnalyticsParam.SCREEN, "poi_home")
                    )
                )
            }
            3 -> {
                activity.openAddressEdit(AddressType.WORK)
                activity.viewModel.trackEvent(
                    AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(AnalyticsParam.SCREEN, "poi_work")
                    )
                )
            }
            else -> {
                activity.openAddressEdit(AddressType.OTHER)
                activity.viewModel.trackEvent(
                    AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(AnalyticsParam.SCREEN, "poi_other")
                    )
                )
            }
        }
    }
}
