/*
 * Builds the month and loading rows for the outer order list. Also offers updateOrder, which edits
 * one order inside the adapter's month items and refreshes the month row that holds it, so
 * MonthViewHolder rebinds with the new data.
 */
package app.order.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OrderListMonthItemBinding
import app.binding.RecyclerItemLoadingBinding
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState
import app.recycler.BaseOrderAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemViewHolder
import app.recycler.LoadingViewHolder
import app.recycler.BaseItemWrapper as RecyclerItemWrapper

class OrderMonthAdapter(private val itemChangedCallback: OrderStateSpec, private val items: ArrayList<RecyclerItemWrapper>?) : BaseOrderAdapter(itemChangedCallback, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            monthViewType -> {
                val inflater = LayoutInflater.from(parent.context)
                // Inflated with no parent, so layout_ attributes on the root of the month layout
                // are not applied.
                val monthBinding = OrderListMonthItemBinding.inflate(inflater, null, false)
                MonthViewHolder(monthBinding, itemChangedCallback)
            }
            // loading row
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val loadingBinding = RecyclerItemLoadingBinding.inflate(inflater, null, false)
                LoadingViewHolder(loadingBinding)
            }
            else -> throw IllegalStateException("view not set")
        }
    }

    companion object {

        /**
         * Matches by orderId across every month; each match gets the given state, and a given
         * rating also sets isRated. Every month row with a match is notified, once per match.
         */
        fun updateOrder(adapter: OrderMonthAdapter, orderId: String, rating: Int? = null, state: OrderState? = null) {
            val orderList = adapter.items
            if (orderList?.isEmpty() != true) {
                orderList!!.indices.forEach { index ->
                    if (orderList[index].item != null) {
                        // A month's orderList must be non-null here or the !! throws.
                        val size: Int = (orderList[index].item as MonthlyOrders?)?.orderList?.size!!
                        (0 until size).forEach {
                            val item = (orderList[index].item as MonthlyOrders?)?.orderList?.get(it)
                            if (item?.orderId == orderId) {
                                if (state != null) {
                                    item.state = state
                                }
                                if (rating != null) {
                                    item.isRated = true
                                    item.overallRating = rating
                                }
                                // Notifies the outer row index, not the order's index, so the
                                // whole month rebinds; for example, a match at order 3 of month 1
                                // calls notifyItemChanged(1).
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

}
