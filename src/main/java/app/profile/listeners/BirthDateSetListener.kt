package app.profile.listeners

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.DatePickerDialog
import android.widget.DatePicker
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.customview.MenuItemView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import util.DateFormatter

/**
 * Handles date selection from the birth date picker dialog.
 *
 * When a date is selected:
 * - Updates the UI with the formatted date
 * - Saves the date in yyyy-MM-dd format
 * - Tracks the save in analytics
 */
class BirthDateSetListener constructor(
    val activity: ProfileActivity
) :
    DatePickerDialog.OnDateSetListener {

    /**
     * MM arrives zero-based from the DatePicker, so January is 0.
     */
    override fun onDateSet(
        datePicker: DatePicker,
        yyyy: Int,
        MM: Int,
        dd: Int
    ) {
        val dateWithMonthInLetters = DateFormatter.formatWithMonthName(yyyy, MM, dd)
        val binding = activity.binding
        (binding.firstView as MenuItemView).setSubTitle(dateWithMonthInLetters)

        val calendar = Calendar.getInstance()
        // Calendar.set uses the same zero-based month, so MM needs no adjustment; only the date
        // part is formatted below.
        calendar.set(yyyy, MM, dd)
        val formattedDate = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(calendar.time)
        // This yyyy-MM-dd string is the format ProfileMenuClickListener parses when reopening the
        // picker.
        activity.saveBirthDate(formattedDate, null)

        activity.viewModel.trackEvent(
            AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
            mapOf(
                Pair(AnalyticsParam.SCREEN, "birthday")
            )
        )
    }
}
