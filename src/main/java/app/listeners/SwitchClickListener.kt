/*
 * Handles clicks for several unrelated screens through one listener. The kind picks a branch, and
 * that branch casts target and argument to the types it expects and calls into them. If the
 * objects passed in do not match the kind, the cast throws ClassCastException when the view is
 * clicked, not when the listener is built. Kinds with no branch, such as 2 and 6, make the click
 * do nothing.
 */
package app.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.binding.DranoNiaBinding
import app.binding.EvriLioBinding
import app.binding.EvriLioBinding2
import app.binding.LoyaltyCardBinding
import app.discover3.DiscoverAdapter2 as BasicItemHolder
import app.order.ContactMethod
import app.order.ResultType
import app.evrilio.EvriLioDialog as ConsentScreen
import app.format.StringFormatter
import app.location.PaymentOptionsObserver
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import extensions.StringUtils
import pricing.PriceFormatter
import utils.DimensionUtils
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import options.ContactUsItem as ListEntry

class SwitchClickListener(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // other kinds wait in pending/app/listeners/SwitchClickListener.kt
        when (kind) {
            0 -> (target as SoldOutStateModuleView).onFavoriteClick?.invoke(argument as Item)
            // The consent value is read from the switch at click time, so it carries the state
            // after the toggle.
            1 -> (target as ConsentScreen).viewModel().setConsentGiven((argument as EvriLioBinding).trackingSwitch.isChecked)
            3 -> (target as BasicItemHolder).onItemClick?.accept(argument as BasicItem)
            9 -> {
                val reminderView = target as DailyReminderSelectorView
                // This cast of the argument to a function type is unchecked; a wrong lambda type
                // fails only when it is invoked.
                val callback = argument as (Boolean) -> Unit
                // The flag is flipped first, so that both the view update and the callback get the
                // new value: false becomes true, and both receive true.
                reminderView.reminderEnabled = !reminderView.reminderEnabled
                reminderView.updateSelection(reminderView.reminderEnabled)
                callback(reminderView.reminderEnabled)
            }
            8 -> {
                val cardBinding = target as LoyaltyCardBinding
                val cardView = argument as LoyaltyCardView
                // While the celebration box is visible, the click is ignored and no info dialog
                // opens.
                if (cardBinding.celebrationBox.visibility != View.VISIBLE) {
                    val dialogBinding = DranoNiaBinding.inflate(LayoutInflater.from(cardView.context), cardView, false)
                    val dialog = DialogBuilder(cardView.context).setView(dialogBinding.root).create()
                    // The transparent window background lets the inflated layout's own shape show,
                    // and touches outside the dialog do not close it.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setCanceledOnTouchOutside(false)
                    dialogBinding.root.setOnClickListener(null)
                    val price = cardView.price
                    // With no price, the first segment keeps its inflated text and is not
                    // formatted.
                    if (price != null) {
                        StringFormatter.formatInto(
                            arrayOf(
                                PriceFormatter.formatPrice(price, 1)
                            ),
                            1,
                            cardView.context.getString(R.string.me_menu_tab_title_loyalty_card_info_segment1),
                            "format(format, *args)",
                            dialogBinding.tvSegment1
                        )
                    }
                    // Without LinkMovementMethod, the anchor built below would render but not
                    // respond to taps.
                    dialogBinding.tvSegment3.movementMethod = LinkMovementMethod.getInstance()
                    // The segment 3 string gets an opening anchor tag around the info link and a
                    // closing tag, and it is parsed as HTML into a span.
                    dialogBinding.tvSegment3.text = SpannableString(
                        DimensionUtils.fromHtml(
                            String.format(
                                cardView.context.getString(R.string.me_menu_tab_title_loyalty_card_info_segment3),
                                StringUtils.concat("<a href='", cardView.infoLink, "'>"),
                                "</a>"
                            )
                        )
                    )
                    // The close button gets a PaymentOptionsObserver built with this dialog and
                    // mode 4.
                    dialogBinding.ivClose.setOnClickListener(PaymentOptionsObserver(dialog, 4))
                    dialog.show()
                }
            }
            4 -> {
                val activity = target as ContactUsActivity
                val order = argument as Order
                // The order is stored on the view model before onOrderSelected runs, so that the
                // handler can read it; the picker dialog is then cancelled.
                activity.viewModel().selectedOrder = order
                activity.onOrderSelected(order)
                activity.dialog.cancel()
            }
            5 -> {
                val receipt = target as ListEntry
                val activity = argument as ContactUsActivity
                // The handler is chosen by runtime type, and an entry that is neither ResultType
                // nor ContactMethod is ignored.
                if (receipt is ResultType) {
                    activity.onResultTypeClick(receipt)
                } else if (receipt is ContactMethod) {
                    activity.onContactMethodClick(receipt)
                }
            }
            7 -> {
                val activity = target as EvriLioActivity
                val binding = argument as EvriLioBinding2
                // Like kind 1, this takes the switch state at click time, but it goes through the
                // activity's view model and another binding.
                activity.viewModel().setConsentGiven(binding.consentSwitch.isChecked)
            }
        }
    }
}
