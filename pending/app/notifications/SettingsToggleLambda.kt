/*
 * Routes callbacks from the notification settings screen by the number given at construction.
 * Switch changes are written into the view model's settings and followed by a reminder update or
 * by tracking and a settings change, while the loading and error codes drive a dialog and a toast.
 * Settings writes use safe calls, so nothing is stored while the settings or daily reminder are
 * null, yet the follow-up calls still run.
 */
package app.notifications

import analytics.AnalyticsParam
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity

/**
 * Callbacks of the notification settings screen: 0-6 are the daily reminder days,
 * 7-10 the other switches, 11 the loading state and anything else an error.
 */
class SettingsToggleLambda(private val activity: NotificationSettingsActivity, private val day: Int) : Function1<Any?, Any> {
    fun onCheckedChanged(checked: Boolean) {
        // Codes 0 to 6 map Monday to Sunday; each stores that day and then passes the same checked
        // value to updateDailyReminder.
        when (day) {
            0 -> {
                activity.viewModel.settings?.dailyReminder?.monday = checked
                NotificationSettingsActivity.updateDailyReminder(this.activity, checked)
            }
            1 -> {
                activity.viewModel.settings?.dailyReminder?.tuesday = checked
                NotificationSettingsActivity.updateDailyReminder(this.activity, checked)
            }
            2 -> {
                activity.viewModel.settings?.dailyReminder?.wednesday = checked
                NotificationSettingsActivity.updateDailyReminder(this.activity, checked)
            }
            3 -> {
                activity.viewModel.settings?.dailyReminder?.thursday = checked
                NotificationSettingsActivity.updateDailyReminder(this.activity, checked)
            }
            4 -> {
                activity.viewModel.settings?.dailyReminder?.friday = checked
                NotificationSettingsActivity.updateDailyReminder(this.activity, checked)
            }
            5 -> {
                activity.viewModel.settings?.dailyReminder?.saturday = checked
                NotificationSettingsActivity.updateDailyReminder(this.activity, checked)
            }
            6 -> {
                activity.viewModel.settings?.dailyReminder?.sunday = checked
                NotificationSettingsActivity.updateDailyReminder(this.activity, checked)
            }
            7 -> {
                // Only this branch ignores checked and leaves the newsletter state to the
                // activity.
                activity.onNewsletterToggled()
            }
            8 -> {
                val model = activity.viewModel
                model.settings?.announcements = checked
                model.trackSettingChanged(AnalyticsParam.MARKETING, checked)
                activity.onSettingsChanged()
            }
            9 -> {
                val model = activity.viewModel
                model.settings?.transactional = checked
                model.trackSettingChanged(AnalyticsParam.IMPORTANT_UPDATES, checked)
                activity.onSettingsChanged()
            }
            else -> {
                val model = activity.viewModel
                model.settings?.supplyAlerts = checked
                model.trackSettingChanged(AnalyticsParam.BAG_ALERTS, checked)
                activity.onSettingsChanged()
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        when (day) {
            in 0..10 -> onCheckedChanged(p1 as Boolean)
            11 -> {
                // A null loading value is ignored, so the dialog stays as it is.
                val loading = p1 as Boolean?
                if (loading != null) {
                    if (loading) {
                        activity.loadingDialog.show(activity.binding.rootLayout)
                    } else {
                        activity.loadingDialog.hide()
                    }
                }
            }
            else -> {
                // Any value that is not a Throwable fails the cast; a null error shows no toast.
                if ((p1 as Throwable?) != null) {
                    Toast.makeText(
                        this.activity,
                        R.string.generic_err_undefined_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        return Unit
    }
}
