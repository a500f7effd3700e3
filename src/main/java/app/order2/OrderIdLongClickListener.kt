/*
 * Long-press handler that asks the hosting OrderActivity to copy the order id and returns true to
 * consume the press; the view's context must be an OrderActivity.
 */
package app.order2

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

class OrderIdLongClickListener(
      private val parent: OrderStatusView,
      private val order: Order
) : View.OnLongClickListener {
      override fun onLongClick(view: View): Boolean {
            (parent.context as OrderActivity).copyOrderId(order.orderId)
            return true
      }
}
