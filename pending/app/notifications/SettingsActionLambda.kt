/*
 * Maps an integer action code, fixed at construction, onto one operation of the notification
 * settings screen, so one class can serve as several no-argument callbacks. Codes 0 to 4 enable
 * notifications, request the permission with a rationale, build a loading dialog, open the system
 * notification settings, or clear the pending flag and recheck the permission; any other code
 * rechecks only while a check is pending.
 */
package app.notifications

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import app.ui3.LoadingDialog
import helpers.DimensionUtils

/**
 * Lambda that wraps various action invocations from NotificationSettingsActivity
 */
class SettingsActionLambda(
    private val activity: NotificationSettingsActivity,
    private val action: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                activity.setNotificationsEnabled(true)
                return Unit
            }
            1 -> {
                DimensionUtils.requestNotificationPermission(activity, showRationale = true)
                return Unit
            }
            2 -> {
                // Unlike the other codes this returns the new dialog itself, which is why the
                // return type is Any rather than Unit.
                return LoadingDialog(activity)
            }
            3 -> {
                // Open app notification settings
                activity.pendingPermissionCheck = false
                val intent = android.content.Intent()
                // API 26 and above get the package through the provider extra; older releases get
                // it with the uid under the app_package and app_uid extras.
                if (android.os.Build.VERSION.SDK_INT > 25) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }
                activity.startActivity(intent)
                return Unit
            }
            4 -> {
                activity.pendingPermissionCheck = false
                activity.checkNotificationPermission()
                return Unit
            }
            else -> {
                if (activity.pendingPermissionCheck) {
                    activity.checkNotificationPermission()
                }
                return Unit
            }
        }
    }
}
