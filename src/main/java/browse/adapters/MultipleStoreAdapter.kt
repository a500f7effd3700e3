/*
 * Shows groups of items as store rows for the map, reading the rows from groups. Binding takes the
 * logo and store name from a group's first item. When a group has more than one item, the row
 * shows a "various options" label. Otherwise it shows that item's pickup interval, a colour and
 * possibly a stock badge. onCreateViewHolder checks that every required child view exists before
 * building the binding, and the row's clicks go to StoreViewHolder, which reads this adapter's
 * listener.
 */
package browse.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PagerBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import app.widgets.SubItemActionListener
import filters.sheet.FilterFactory
import util.DateFormatter
import util.ViewUtils
import app.common.LazyFactory
import utils.DimensionUtils
import compat.ColorUtils

class MultipleStoreAdapter(
    val listener: SubItemActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Made once per adapter. Its value is read for every count and every bind, so that list
     * decides what the rows show.
     */
    val groups = LazyFactory.create(FilterFactory.LIST_FACTORY)

    override fun getItemCount(): Int {
        return groups.value.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as StoreViewHolder)
        // Each group must hold at least one item, because the code below reads group[0]
        // unconditionally.
        val group = groups.value.get(position)
        // Kept on the holder so onClick knows which items this row stands for.
        viewHolder.items = group

        viewHolder.binding.let {
            (it.logo as ImageView).let {
                // The image is cleared before the new logo loads, because this may be a recycled
                // row that still shows an earlier logo.
                DimensionUtils.clearImage(it)
                DimensionUtils.loadImage(group[0].logoPicture.currentUrl, it)
            }
            (it.storeName as TextView).let {
                it.text = group[0].store.storeNameAndBranch
            }

            if (group.size > 1) {
                // Visibility is set in both branches because recycled rows may arrive with the
                // other branch's visibility settings.
                it.itemInfo.visibility = View.GONE
                it.stockIcon.visibility = View.GONE
                (it.itemName as TextView).text = holder.itemView.context.getString(R.string.browse_map_various_options)
                it.itemName.visibility = View.VISIBLE
            } else {
                val item: BasicItem = group[0]
                it.itemInfo.visibility = View.VISIBLE
                it.itemInfo.text = DateFormatter.formatPickupInterval(
                    holder.itemView.context,
                    item.pickupInterval,
                    item.itemState,
                    false
                )

                // Text is neutral_80 when both ends of the interval are present. It falls back to
                // neutral_60 when either end is null.
                it.itemInfo.setTextColor(
                    if (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null) {
                        ColorUtils.getColor(holder.itemView.context, R.color.neutral_80)
                    } else {
                        ColorUtils.getColor(holder.itemView.context, R.color.neutral_60)
                    }
                )

                // The badge shows only if the interval lacks an end or DateFormatter.isCurrent
                // passes for its start, and the item also has fewer than 5 available or is not
                // AVAILABLE. For example, a current interval with 3 left shows the badge, while 10
                // left in the AVAILABLE state hides it.
                if (
                    (group[0].pickupInterval.intervalStart == null
                            || group[0].pickupInterval.intervalEnd == null
                            || DateFormatter.isCurrent(group[0].pickupInterval.intervalStart))
                    && (group[0].itemsAvailable < 5 || group[0].itemState != ItemState.AVAILABLE)
                ) {
                    it.stockIcon.visibility = View.VISIBLE
                    (it.stockIcon as TextView).text = DimensionUtils.getStockLabel(group[0])
                    it.stockIcon.background = DimensionUtils.getStockBackground(holder.itemView.context, group[0])
                } else {
                    it.stockIcon.visibility = View.GONE
                }

                (it.itemName as TextView).text = DimensionUtils.getItemSummary(holder.itemView.context, group[0])
                it.itemName.visibility = View.VISIBLE
            }

        }
        // The holder itself is the click listener, and it is set again on every bind.
        holder.itemView.setOnClickListener(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.multiple_store_item_list_map, parent, false
        )
        // Id of the first child view that could not be found
        var missingId = R.id.arrow
        // Each lookup is nested inside the previous one's success, and missingId is set just
        // before each lookup. If arrow and itemInfo are found but itemName is not, missingId is
        // left holding itemName.
        val arrow = ViewUtils.findChildViewById(view, R.id.arrow) as ImageView?
        if (arrow != null) {
            missingId = R.id.itemInfo
            val itemInfo = ViewUtils.findChildViewById(view, R.id.itemInfo) as TextView?
            if (itemInfo != null) {
                missingId = R.id.itemName
                val itemName = ViewUtils.findChildViewById(view, R.id.itemName) as TextView?
                if (itemName != null) {
                    missingId = R.id.logo
                    val logo = ViewUtils.findChildViewById(view, R.id.logo) as ImageView?
                    if (logo != null) {
                        // The root is cast to RelativeLayout and passed twice: as the binding's
                        // first argument and again in sixth position.
                        val _view: RelativeLayout = view as RelativeLayout
                        missingId = R.id.stockIcon
                        val stockIcon = ViewUtils.findChildViewById(view, R.id.stockIcon) as TextView?
                        if (stockIcon != null) {
                            missingId = R.id.storeName
                            val storeName = ViewUtils.findChildViewById(view, R.id.storeName) as TextView?
                            if (storeName != null) {
                                return StoreViewHolder(
                                    this,
                                    PagerBinding(
                                        _view, arrow, itemInfo, itemName, logo, _view,
                                        stockIcon, storeName
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. The message gives the resource name held in
        // missingId.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
