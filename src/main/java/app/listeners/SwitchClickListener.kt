package app.listeners

import android.view.View
import app.binding.EvriLioBinding
import app.binding.EvriLioBinding2
import app.order.ContactMethod
import app.order.ResultType
import app.evrilio.EvriLioDialog as ConsentScreen
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import options.ContactUsItem as ListEntry

/**
 * One click listener shared by many screens; kind picks the branch, and target and argument are
 * cast to the types that branch expects, so a mismatched pair throws ClassCastException on click.
 */
class SwitchClickListener(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // other kinds wait in pending/app/listeners/SwitchClickListener.kt
        when (kind) {
            0 -> (target as SoldOutStateModuleView).onFavoriteClick?.invoke(argument as Item)
            1 -> (target as ConsentScreen).viewModel().setConsentGiven((argument as EvriLioBinding).trackingSwitch.isChecked)
            9 -> {
                val reminderView = target as DailyReminderSelectorView
                val callback = argument as (Boolean) -> Unit
                // The stored flag is flipped first so the view and the callback both receive the
                // new value.
                reminderView.reminderEnabled = !reminderView.reminderEnabled
                reminderView.updateSelection(reminderView.reminderEnabled)
                callback(reminderView.reminderEnabled)
            }
            4 -> {
                val activity = target as ContactUsActivity
                val order = argument as Order
                activity.viewModel().selectedOrder = order
                activity.onOrderSelected(order)
                activity.dialog.cancel()
            }
            5 -> {
                val receipt = target as ListEntry
                val activity = argument as ContactUsActivity
                if (receipt is ResultType) {
                    activity.onResultTypeClick(receipt)
                } else if (receipt is ContactMethod) {
                    activity.onContactMethodClick(receipt)
                }
            }
            7 -> {
                val activity = target as EvriLioActivity
                val binding = argument as EvriLioBinding2
                activity.viewModel().setConsentGiven(binding.consentSwitch.isChecked)
            }
        }
    }
}
