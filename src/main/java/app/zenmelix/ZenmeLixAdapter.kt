/*
 * Binds a list of store items to preview rows and decides, per position, which title, colors,
 * panel and stock badge each row shows. The bottom sheet fills the list returned by getItems and
 * sets soldOutIndex before notifying the adapter, and onBindViewHolder reads both. So soldOutIndex
 * must be the position of the first non-featured item, or -1. Each created holder keeps a
 * reference to this adapter for its activity and store id.
 */
package app.zenmelix

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.binding.StorePreviewItemListBinding as ScreenViewBinding
import util.DateFormatter
import app.extensions.clearImage
import app.extensions.formatItemInfo
import app.extensions.formatSoldOutText
import app.extensions.getBadgeBackground
import app.extensions.getBadgeText
import com.app.tgtg.model.remote.item.response.BasicItem
import app.extensions.gone
import app.extensions.isEmptyText
import app.extensions.isFeatured
import app.extensions.loadImage
import app.extensions.visible
import androidx.core.content.ContextCompat as ColorUtils
import app.utils.formatPriceOnList

class ZenmeLixAdapter(activity: FragmentActivity, val storeId: String?) : RecyclerView.Adapter<StoreItemViewHolder>() {

    val activity: Activity = activity
    /**
     * Exposed mutably through getItems; callers edit it directly and must call a notify method
     * afterwards.
     */
    private val items = arrayListOf<Item>()
    /**
     * Position of the row that gets the sold-out title; -1 matches no position, so no row gets it.
     */
    var soldOutIndex = -1

    fun getItems(): ArrayList<Item> {
        return items
    }

    override fun getItemCount(): Int = getItems().size

    override fun onBindViewHolder(holder: StoreItemViewHolder, position: Int) {
        val item = items[position]
        holder.item = item

        with(holder.binding) {
            // Rows are recycled, so the earlier image is cleared before a new one loads or the
            // transparent color is set.
            image.clearImage()
            if (item.information.coverPicture.currentUrl.isEmptyText()) {
                (image as ImageView).setImageResource(android.R.color.transparent)
            } else {
                loadImage(item.information.coverPicture.currentUrl, image as ImageView)
            }

            // Defaults for a recycled row: titleView hidden and panel shown; the position checks
            // below change them back only where needed.
            titleView.gone()
            panel.visible()

            val itemInfo = formatItemInfo(holder.itemView.context, item)
            actionView.text = itemInfo
            actionView.visible()

            var subTitle = DateFormatter.formatPickupInterval(holder.itemView.context, item.pickupInterval, item.itemState, false)

            // Sold-out and sales-ended items replace the pickup interval with the reduced sold-out
            // text.
            if (item.itemState == ItemState.SOLD_OUT || item.itemState == ItemState.SALES_ENDED) {
                subTitle = formatSoldOutText(activity, item, isReduced = true)
            }

            subtitleView.text = subTitle
            extra.text = item.information.displayPrice.formatPriceOnList()

            if (item.isFeatured()) {
                actionView.setTextColor(ColorUtils.getColor(holder.itemView.context, R.color.neutral_80))
                extra.setTextColor(ColorUtils.getColor(holder.itemView.context, R.color.primary_30))

                // The "more from this store" title goes only on position 0, and only when that
                // item is featured.
                if (position == 0) {
                    titleView.apply {
                        visible()
                        text = context.getString(R.string.store_view_more_from_this_store_title)
                    }
                }
            } else {
                actionView.setTextColor(ColorUtils.getColor(holder.itemView.context, R.color.neutral_70))

                extra.setTextColor(ColorUtils.getColor(holder.itemView.context, R.color.neutral_70))
            }

            // Only the last row hides panel; with 3 items, that is position 2.
            if (position == items.size - 1) {
                panel.gone()
            }

            // For example, with 2 featured and 3 other items soldOutIndex is 2, so the third row
            // gets the sold-out title.
            if (position == soldOutIndex) {
                titleView.apply {
                    visible()
                    text = context.getString(R.string.store_view_more_sold_out_from_this_store_title)
                }
            }

            holder.itemView.setOnClickListener(holder)

            // No badge when both interval bounds exist but the start fails isValidDate. Otherwise
            // the badge is hidden only for available items with at least 5 left, so an available
            // item with 4 left still shows it.
            if (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null && !DateFormatter.isValidDate(item.pickupInterval.intervalStart)) {
                labelView.gone()
            } else {
                if (item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
                    labelView.gone()
                } else {
                    labelView.apply {
                        visible()
                        text = item.getBadgeText()
                        background = getBadgeBackground(holder.itemView.context, item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.store_preview_item_list, parent, false)
        val binding = ScreenViewBinding.bind(view)
        return StoreItemViewHolder(this, binding)
    }

    /** The item's stock badge text, in the adapter's activity. */
    private fun BasicItem.getBadgeText(): String = getBadgeText(activity)
}
