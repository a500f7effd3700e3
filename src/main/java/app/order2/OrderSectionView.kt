package app.order2

import app.injection.activities.ActivityInjectorBase
import app.notifications.LocalNotificationManager
import analytics.EventTrackingManager
import app.widgets.BaseOrderView
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * Base for one section of an order screen; subclasses build their views in bindOrder, and order
 * stays null until then.
 */
abstract class OrderSectionView(context: ActivityInjectorBase) : BaseOrderView(context) {

    var order: Order? = null

    lateinit var localNotificationManager: LocalNotificationManager

    lateinit var eventTrackingManager: EventTrackingManager

    abstract fun bindOrder(order: Order)

}

/** A section of [context] with nothing of its own to show for the order (the order screen's rating tooltip place). */
fun OrderSectionView(context: OrderActivity): OrderSectionView = object : OrderSectionView(context) {
    override fun bindOrder(order: Order) = Unit
}
