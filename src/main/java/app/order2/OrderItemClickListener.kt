package app.order2

import app.order2.OrderOverviewView as OrderCard
import android.app.Activity
import android.view.View
import app.navigation.NavigationHelper
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import kotlin.jvm.internal.Lambda

/**
 * Click actions for the given [Order] on an [OrderCard]: mode 0 hands the order id to the
 * [OrderActivity], mode 1 opens the store view with a slide transition, any other mode opens
 * the store view when the card is hosted by an [OrderActivity].
 * */
class SwitchableFunction4(
    val card: OrderCard,
    val order: Order,
    val mode: Int,
) : Lambda<Unit>(1), Function1<View, Unit> {
    fun handleClick(view: View) {
        if (mode == 0)
        {
            (card.context as OrderActivity).copyOrderId(order.orderId)
        }
        else if (mode == 1)
        {
            // Works with any Activity host and adds the slide transition.
            NavigationHelper.openStoreView(card.context as Activity, order.storeId)
            (card.context as Activity).overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
        else
        {
            // A soft cast: hosts other than an OrderActivity do nothing instead of throwing. No
            // slide transition is applied here.
            val activity: OrderActivity? = card.context as? OrderActivity
            if (activity != null)
            {
                val id: String? = order.storeId
                NavigationHelper.openStoreView(activity, id)
            }
        }
    }

    override fun invoke(view: View) {
        handleClick(view)
    }
}
