package app.order2

import app.injection.activities.ActivityInjectorBase
import app.notifications.LocalNotificationManager
import analytics.EventTrackingManager
import app.widgets.BaseOrderView
import com.app.tgtg.model.remote.Order

/**
 * Base for one section of an order screen; subclasses build their views in bindOrder, and order
 * stays null until then.
 */
open class OrderSectionView(context: ActivityInjectorBase) : BaseOrderView(context) {

    var order: Order? = null

    lateinit var localNotificationManager: LocalNotificationManager

    lateinit var eventTrackingManager: EventTrackingManager

    open fun bindOrder(order: Order) = Unit

}
