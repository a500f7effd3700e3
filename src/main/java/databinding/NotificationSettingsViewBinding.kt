/*
 * Binds the notification settings screen: a toolbar, toggles for the newsletter, push
 * notifications and their categories, a reminder selector for each weekday with a summary text,
 * and a save button. inflate builds the layout without a parent and looks up every child by id.
 * Any missing view fails at once, so the constructor always gets a complete set. The toolbar is
 * found as a view and then wrapped in its own binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ToolbarBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView

/** The views of the notification settings screen (layout notification_settings_view). */
class NotificationSettingsViewBinding(
    private val rootView: ConstraintLayout,
    val toolbar: ToolbarBinding,
    val newsletterToggle: NotificationToggleView,
    val notificationToggle: NotificationToggleView,
    val llNotificationsSubCategories: LinearLayout,
    val llPushNotificationsToggles: LinearLayout,
    val essentialsToggle: NotificationToggleView,
    val transactionalToggle: NotificationToggleView,
    val availableMealAlertsToggle: NotificationToggleView,
    val llWeekDays: LinearLayout,
    val mondaySelector: DailyReminderSelectorView,
    val tuesdaySelector: DailyReminderSelectorView,
    val wednesdaySelector: DailyReminderSelectorView,
    val thursdaySelector: DailyReminderSelectorView,
    val fridaySelector: DailyReminderSelectorView,
    val saturdaySelector: DailyReminderSelectorView,
    val sundaySelector: DailyReminderSelectorView,
    val tvDaysSelected: TextView,
    val btnSave: Button,
) : ViewBinding {

    /**
     * Narrows ViewBinding's View to ConstraintLayout, so callers get the layout type without a
     * cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /** [btnSave] under the name clicklisteners.BackPressHandler gives it. */
    val celebrationBox: Button get() = btnSave

    companion object {
        fun inflate(inflater: LayoutInflater): NotificationSettingsViewBinding {
            // Inflated with no parent, so the caller must attach the returned root. The cast holds
            // only while the layout's root tag is a ConstraintLayout.
            val root = inflater.inflate(R.layout.notification_settings_view, null, false) as ConstraintLayout
            // find is generic in its return type, so each call takes its type from the constructor
            // slot it fills. A missing id throws with that id's resource name. For example, a
            // layout without sundaySelector fails on that lookup before the constructor runs.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The arguments are positional. Swapping two views of the same type, such as
            // mondaySelector and tuesdaySelector, would still compile but bind each day to the
            // wrong field.
            return NotificationSettingsViewBinding(root, ToolbarBinding.bind(find(R.id.toolbar)), find(R.id.newsletterToggle),
                find(R.id.notificationToggle), find(R.id.llNotificationsSubCategories), find(R.id.llPushNotificationsToggles),
                find(R.id.essentialsToggle), find(R.id.transactionalToggle), find(R.id.availableMealAlertsToggle),
                find(R.id.llWeekDays), find(R.id.mondaySelector), find(R.id.tuesdaySelector), find(R.id.wednesdaySelector),
                find(R.id.thursdaySelector), find(R.id.fridaySelector), find(R.id.saturdaySelector), find(R.id.sundaySelector),
                find(R.id.tvDaysSelected), find(R.id.btnSave))
        }
    }
}
