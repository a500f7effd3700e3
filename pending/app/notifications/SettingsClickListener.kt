/*
 * Click listener whose constructor code picks the behaviour: 0 sends a back press through the
 * activity's dispatcher, and any other value disables notifications.
 */
package app.notifications

import android.view.View
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity

class SettingsClickListener(private val activity: NotificationSettingsActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> this.activity.onBackPressedDispatcher.onBackPressed()
            else -> this.activity.setNotificationsEnabled(false)
        }
    }
}
