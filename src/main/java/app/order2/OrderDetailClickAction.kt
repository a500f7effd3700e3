/*
 * Click handler for the order status view whose behaviour is chosen by the public constructor that
 * built it. The (order, parent) constructor expands a short order id to the full one. The (parent,
 * order) constructor opens a dialog about the order's cancellation or refund. The private mode
 * field carries that choice into invoke, so only the argument order separates the two.
 */
package app.order2

import android.app.Activity
import android.view.View
import util.DateFormatter
import app.ui3.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

class OrderDetailClickAction private constructor(
      private val mode: Int,
      private val parent: OrderStatusView,
      private val order: Order
) : (View) -> Unit {
      override fun invoke(view : View) {
            when (mode) {
                  0 -> {
                        // Expands only when the id is longer than four characters and the text
                        // shown still has four or fewer. For example, an 8-character id shown as 4
                        // characters is replaced once, and later taps do nothing.
                        if (order.orderId.length > 4 && parent.binding.orderIdText.text.toString().length <= 4) {
                              parent.binding.orderIdText.text = order.orderId
                              parent.binding.orderIdLabel.text = parent.context.getText(R.string.order_status_order_id)
                        }
                  }
                  else -> {
                        val cancelledOrRefundedAtUtc = order.cancelledOrRefundedAtUtc
                        val expectedBankDays = order.expectedBankDays
                        var i: Int
                        // DateFormatter.hasCompleted decides from expectedBankDays and the cancel
                        // or refund time whether the before-completed or after-completed texts
                        // apply. The title and the message both follow this one result, so they
                        // always match.
                        val  isShowTitle = !DateFormatter.hasCompleted(expectedBankDays, cancelledOrRefundedAtUtc);
                        if (isShowTitle) {
                              i = R.string.order_status_reversal_info_popup_before_completed_title
                        } else {
                              i = R.string.order_status_reversal_info_popup_after_completed_title
                        }
                        val i2 = if (isShowTitle) {
                              R.string.order_status_reversal_info_popup_before_completed_msg
                        } else {
                              R.string.order_status_reversal_info_popup_after_completed_msg
                        }
                        // The view's context must be an Activity; any other context throws
                        // ClassCastException before the dialog is built.
                        val activity = parent.context as Activity
                        val dialog = AlertDialogBuilder(activity)
                        dialog.setTitle(i)
                        dialog.setMessage(i2)
                        dialog.setPositiveButton(R.string.order_status_reversal_info_popup_close_btn)
                        dialog.show()
                  }
            }

      }

      /**
       * Expands a shortened order id to the full one on click
       */
      constructor (
            order: Order,
            parent: OrderStatusView
      ) : this(0, parent, order)

      /**
       * Builds the reversal-info dialog action; putting parent first, the reverse of the other
       * constructor, selects mode 1.
       */
      constructor(
            parent: OrderStatusView,
            order: Order
      ) : this(1, parent, order)
}
