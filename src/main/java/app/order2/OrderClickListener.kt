/*
 * Handles taps on an order overview card as a one-argument function of the clicked view, which it
 * ignores. Each branch first casts the card's context to the activity type it needs, and a wrong
 * host throws a ClassCastException. The cancel and help branches read the current order from the
 * OrderActivity view model, while the collection-info branch reads the card's own order. The
 * result is shown through OrderActivity.showConfirmDialog, an AlertDialogBuilder, or an Intent to
 * HelpCenterActivity.
 */
package app.order2

import app.order2.OrderOverviewView as OrderCard
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.ui3.AlertDialogBuilder
import app.ui3.description
import utils.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import kotlin.jvm.internal.Lambda
import com.app.tgtg.activities.orderview.order

/**
 * Click actions of an [OrderCard]: mode 0 asks to cancel the order, mode 1 shows the
 * collection info of the order, any other mode opens the help center for the order.
 * */
class SwitchableFunction3(
    val card: OrderCard,
    val mode: Int,
) : Lambda<Unit>(1), Function1<View, Unit> {
    fun handleClick(view: View) {
        if (mode == 0) {
            val context: OrderActivity = card.context as OrderActivity
            // When offline, no dialog is shown and only the toast below appears.
            if (DimensionUtils.isNetworkAvailable(context)) {
                val order: Order? = context.viewModel.order.value as Order?
                var hasDynamicPrice = false
                if (order != null) {
                    val dynamicPrice: Boolean? = order.hasDynamicPrice
                    if (dynamicPrice != null) {
                        hasDynamicPrice = dynamicPrice
                    }
                }
                // The dynamic-price dialog passes a description string, while the plain dialog
                // passes null as its fourth argument.
                if (hasDynamicPrice) {
                    val i: Int = R.string.dynamic_pricing_cancel_order_popup_title
                    val i2: Int = R.string.dynamic_pricing_cancel_order_popup_button_positive
                    val i3: Int = R.string.dynamic_pricing_cancel_order_popup_button_negative
                    val string2: String =
                        context.getString(R.string.dynamic_pricing_cancel_order_popup_description)
                    context.showConfirmDialog(
                        i,
                        i2,
                        i3,
                        string2
                    )
                } else {
                    context.showConfirmDialog(
                        R.string.cancel_order_popup_title,
                        R.string.cancel_order_popup_positive_btn,
                        R.string.cancel_order_popup_negative_btn,
                        null
                    )
                }
            } else {
                Toast.makeText(
                    context,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (mode == 1) {
            val context2: Activity = card.context as Activity
            val builder = AlertDialogBuilder(context2)
            builder.setTitle(R.string.order_what_is_next_important_title)
            // Throws if the card has no order bound.
            val order2: Order = card.order!!
            builder.description = order2.itemCollectionInfo
            builder.setPositiveText(R.string.allergens_popup_positive_button)
            builder.show()
        } else {
            val activity: OrderActivity = card.context as OrderActivity
            val topic: HelpDeskTopic = HelpDeskTopic.ORDER
            // Always seven questions, taken from the activity's helpDeskConstant in order.
            val questions =
                arrayListOf(
                    activity.helpDeskConstant.question1(),
                    activity.helpDeskConstant.question2(),
                    activity.helpDeskConstant.question3(),
                    activity.helpDeskConstant.question4(),
                    activity.helpDeskConstant.question5(),
                    activity.helpDeskConstant.question6(),
                    activity.helpDeskConstant.question7()
                )
            // Without an order, nothing happens on the tap.
            val order3: Order? = activity.viewModel.order.value as Order?
            if (order3 != null) {
                val helpDeskObject =
                    HelpDeskObject(R.string.helpdesk_topic_my_order, topic, questions, order3)
                val intent = Intent(activity, HelpCenterActivity::class.java)
                // HelpCenterActivity receives the topic object under the "helpcenter" key.
                intent.putExtra("helpcenter", helpDeskObject)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }

    /**
     * Called as Function1 by the view's click, so each tap runs handleClick once.
     */
    override fun invoke(view: View) {
        handleClick(view)
    }
}
