/*
 * With classId 0, opens Discover from the order list activity with the back stack cleared and
 * returns Unit; any other classId returns a new LoadingDialog for the activity without showing it.
 */
package app.order.list

import app.navigation.Destination
import navigation.NavigationBuilder
import app.ui3.LoadingDialog
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import kotlin.jvm.internal.Lambda

class OrderListDiscoverAction(
    @JvmField val activity: OrderListActivity,
    @JvmField val classId: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                val builder = NavigationBuilder(activity)
                val destination = Destination.DISCOVER
                builder.destination = destination
                builder.clearBackStack = true
                // start runs only after destination and clearBackStack are set on the builder.
                builder.start()
                return Unit
            }
            else -> {
                return LoadingDialog(activity)
            }
        }
    }
}
