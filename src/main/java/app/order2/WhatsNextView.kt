/*
 * Shows an order's what's-next section as a paged view with a tab indicator. bindOrder stores the
 * order and sets the manufacturer flag from its type. It then inflates the section layout into
 * this view and connects a pager adapter in mode 1 to the indicator tabs.
 */
package app.order2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.orderview.callbacks.OrderPagerAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.google.android.material.tabs.TabLayout

class WhatsNextView(context: OrderActivity) : OrderSectionView(context) {

    var isManufacturer: Boolean = false

    override fun bindOrder(order: Order) {
        this.order = order
        isManufacturer = order.orderType == OrderType.MANUFACTURER
        // Every call inflates the layout again and attaches the new copy to this view.
        val view = View.inflate(context, R.layout.order_whats_next, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val viewpager = view.findViewById<HeightWrappingViewPager>(R.id.viewpagerContainer)
        // The pager keeps up to three pages on each side of the current page alive, so swiping
        // back does not rebuild them.
        viewpager.offscreenPageLimit = 3
        viewpager.adapter = OrderPagerAdapter(pagerType = 1, parent = this)
        val indicator: TabLayout = view.findViewById(R.id.indicator)
        // Passing false turns off automatic refreshing of the tabs when the adapter's data
        // changes.
        indicator.setupWithViewPager(viewpager, false)
    }
}

/** The what's-next pager ([OrderPagerAdapter] in mode [pagerType] for [parent]), as this view names its arguments. */
fun OrderPagerAdapter(pagerType: Int, parent: Any) = OrderPagerAdapter(mode = pagerType, owner = parent)
