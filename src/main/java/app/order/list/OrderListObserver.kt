/*
 * Reacts to values pushed to the order list activity, with the kind of value chosen by classId: 0
 * takes a loaded list of orders, 1 a loading flag, and any other id an ApiError. Each branch casts
 * the value to its expected type, so a value of another type throws ClassCastException.
 */
package app.order.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import states.ApiError
import states.PaymentOptionsObserver as RetryError
import app.binding.BottomTotalBinding
import app.order4.AppSettings2 as AppSettings
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.customview.GenericErrorView
import kotlin.jvm.internal.Lambda

class OrderListObserver(
    @JvmField val activity: OrderListActivity,
    @JvmField val classId: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val orders = value as List<*>
                activity.onListLoaded()
                // An empty list still calls onListLoaded but leaves the adapter, the list
                // visibility and the total text unchanged.
                if (!orders.isEmpty()) {
                    activity.adapter.setItems(orders)
                    (activity.binding.orderList as RecyclerView).visibility = View.VISIBLE
                    (activity.binding.genericErrorContainer as GenericErrorView).visibility = View.GONE
                    (activity.binding.orderList as RecyclerView).visibility = View.VISIBLE
                    (activity.binding.bottomTotal as BottomTotalBinding).totalNumberText
                        .setText(AppSettings.currentUser().magicBagCount.toString())
                }
            }
            1 -> {
                val isLoading = value as Boolean
                // The dialog shows only while loading with no current data in the view model;
                // loading with data already present, or not loading, dismisses it.
                if (isLoading) {
                    if (activity.viewModel().currentData == null) {
                        activity.loadingDialog().show(activity.binding.root)
                    } else {
                        activity.loadingDialog().dismiss()
                    }
                } else {
                    activity.loadingDialog().dismiss()
                }
            }
            else -> {
                val error = value as ApiError
                if (error is RetryError) {
                    // A RetryError is replaced by a new one whose argument is
                    // OrderListDiscoverAction with classId 0, the Discover navigation; other
                    // errors are shown unchanged.
                    OrderListActivity.showError(activity, RetryError(OrderListDiscoverAction(activity, 0)))
                } else {
                    OrderListActivity.showError(activity, error)
                }
            }
        }
    }
}
