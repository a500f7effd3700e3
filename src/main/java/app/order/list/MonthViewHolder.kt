/*
 * Shows one month group: a month–year subtitle, a count title, and a nested vertical list of that
 * month's orders, rendered by OrderListAdapter with the shared click callback.
 */
package app.order.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderListMonthItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import util.DateFormatter
import app.recycler.BaseItemViewHolder
import app.recycler.BaseItemWrapper as RecyclerItemWrapper

class MonthViewHolder(private val binding: OrderListMonthItemBinding, private val itemClickedCallback: OrderStateSpec) : BaseItemViewHolder(binding, itemClickedCallback) {

    override fun bind(itemWrapper: RecyclerItemWrapper?) {
        (itemWrapper?.item as MonthlyOrders?)?.let {
            binding.subtitleText.text = DateFormatter.formatMonthYear(it.month!!, it.year!!)
            binding.titleText.text = binding.titleText.context.getString(R.string.order_list_magic_bags_saved).format(it.magicBagCount)
            binding.itemList.run {
                setHasFixedSize(true)
                // The inner adapter is rebuilt on each bind, so a rebind always shows the month's
                // current orders.
                adapter = OrderListAdapter(itemClickedCallback, it.orderList)
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    override fun clear() {

    }


}
