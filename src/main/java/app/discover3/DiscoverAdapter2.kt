/*
 * Shows one info header row followed by one card for each BasicItem in items, so the adapter
 * always reports one row more than the list holds. Layout resource ids serve as view types:
 * getItemViewType picks them by position, onCreateViewHolder turns them back into holders with
 * inflated bindings, and onBindViewHolder fills a card from items at position minus one. Every
 * holder receives this adapter, and each click handler built here is given that adapter. The
 * adapter never calls notify methods itself, so callers that change items must do so to refresh
 * the list.
 */
package app.discover3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ap.getItemDescription
import ap.getItemLeftValue
import ap.getStatusColorRes
import ap.isAvailable
import ap.isNullOrEmptyText
import ap.loadImage
import ap.loadProfilePic
import b3.getColorCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import m1.getDrawableCompat
import m3.Consumer
import app.listeners.SwitchClickListener
import qe.preparePriceView
import qe.setOnSingleClickListener
import app.binding.LoyaltyCardBannerBinding
import app.binding.ViewGroupBinding
import app.callbacks.SwitchingCallback

class DiscoverAdapter2() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned and filled by callers; list index i appears at adapter position i + 1, and an empty
     * list still yields the header row.
     */
    val items = arrayListOf<BasicItem>()
    var selectedSection: String? = null
    var searchQuery: String? = null
    var headerClickListener: (() -> Unit)? = null
    /** [headerClickListener] under the name the parcels row (DiscoverBucketView) sets it by. */
    var onSeeAllButtonClicked by ::headerClickListener
    var itemClickListener: Consumer<BasicItem>? = null
    /** Told of a tapped parcel (the parcels row, DiscoverBucketView, sets it). */
    var rowListener: Consumer<Any?>? = null
    /** [rowListener] under the name the parcel card's click (app.listeners.SwitchClickListener kind 3) calls it by. */
    var onItemClick by ::rowListener
    /** The bucket's display and filler types (DiscoverBucketView sets them), which an opened parcel is tracked with. */
    var displayType: String? = null
    var fillerType: String? = null

    // The first position is the info header, items follow it
    override fun getItemCount() = items.size + 1

    /**
     * Returning layout ids means the when in onCreateViewHolder must list exactly these ids:
     * position 0 gives the info layout and position 1 gives the card for items[0].
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.discover_mnu_item_info
        } else {
            R.layout.discover_mnu_item
        }
    }

    /**
     * Card holders read items[position - 1], so position 3 shows items[2]; the header holder only
     * gets its button wired, and holders of any other type are left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoreCardViewHolder) {
            val item = items[position - 1]
            with(holder.binding) {
                // Populate views
                item.store.run {
                    // Visibility is set on both branches because a recycled card still carries the
                    // previous item's state; INVISIBLE keeps the name's space in the layout.
                    if (storeNameAndBranch.isNullOrEmptyText()) {
                        stampFourView.visibility = View.INVISIBLE
                    } else {
                        stampFourView.text = item.store.storeNameAndBranch
                        stampFourView.visibility = View.VISIBLE
                    }
                }

                // A blank URL clears the view to transparent so a recycled card never keeps the
                // previous item's cover.
                if (item.information.coverPicture.currentUrl.isNullOrEmptyText()) {
                    extraView.setImageResource(android.R.color.transparent)
                } else {
                    val currentUrl = item.information.coverPicture.currentUrl
                    loadImage(currentUrl, extraView)
                }

                if (item.logoPicture.currentUrl.isNullOrEmptyText()) {
                    imageView.setImageResource(android.R.color.transparent)
                } else {
                    val currentUrl = item.logoPicture.currentUrl
                    loadProfilePic(currentUrl, imageView)
                }

                // Unavailable items are dimmed to 40% opacity; both views are set on every bind so
                // a reused card returns to full opacity.
                rootLayout.alpha = if (item.isAvailable) 1f else 0.4f
                extraView.alpha = if (item.isAvailable) 1f else 0.4f

                with(firstView) {
                    descriptionView.run {
                        text = getItemDescription(context, item)
                        visibility = View.VISIBLE
                    }

                    with(stampSixView) {
                        // The price is green-toned primary_30 when the item is available and
                        // neutral_60 when it is not.
                        text = item.information.displayPrice.preparePriceView(1)
                        setTextColor(
                            context.getColorCompat(
                                if (item.isAvailable) R.color.primary_30 else R.color.neutral_60
                            )
                        )
                    }

                    stampTwoView.setTextColor(
                        context.getColorCompat(getStatusColorRes(item, false))
                    )
                    // The new badge needs itemIsNew and a state of AVAILABLE or FEW_LEFT, so a new
                    // item in any other state hides it.
                    thirdView.visibility =
                        if (item.itemIsNew && (
                                item.itemState == ItemState.AVAILABLE
                                        || item.itemState == ItemState.FEW_LEFT
                            )
                         ) View.VISIBLE else View.GONE

                    // The delivery estimate is read only when the item is a ManufacturerItem; the
                    // cast yields null for any other BasicItem.
                    stampFiveView.text = context.getString(
                        R.string
                            .mnu_delivery_in_x_days_v2,
                    ).format(
                        (item as? ManufacturerItem)?.information?.manufacturerInformation?.estimatedDelivery
                    )


                    // The safe-cast chain is null for non-manufacturer items or missing data,
                    // which hides the header; otherwise the count goes to Int, through
                    // getItemLeftValue, into the saved-today label, and the header turns yellow.
                    val todaysItemsSold = (item as? ManufacturerItem)?.information?.manufacturerInformation?.itemsSoldToday
                    if (todaysItemsSold != null) {
                        (item as? ManufacturerItem)?.information?.manufacturerInformation?.itemsSoldToday?.let {
                            val itemsLeft = it.toInt().getItemLeftValue()
                            val updatedText = context.getString(
                                R.string
                                    .mnu_badge_label_saved_today,
                                itemsLeft
                            )
                            stampTwoView.text = String.format(updatedText)
                            stampTwoView.setTextColor(context.getColorCompat(R.color.primary_40))
                            headerView.background = context.getDrawableCompat(R.drawable.item_view_status_yellow)
                            headerView.visibility = View.VISIBLE
                        }
                    } else {
                        // GONE is needed here because a recycled card may still show the badge
                        // from an earlier item.
                        headerView.visibility = View.GONE
                    }


                    // A new listener bound to this item replaces the old one on every bind, so a
                    // recycled card never reports the previous item.
                    setOnClickListener(SwitchClickListener(holder.adapter, 3, item))
                }
            }

        } else if (holder is DescriptionViewHolder) {
            // The cast throws ClassCastException if childView is not a Button.
            holder.binding.run {
                (childView as Button).setOnSingleClickListener(
                SwitchingCallback(14, holder.adapter)
            ) }
        }
    }

    /**
     * Any view type other than the two layout ids throws, so new row kinds must be added both here
     * and in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.discover_mnu_item_info -> DescriptionViewHolder(this, ViewGroupBinding.inflateDescription(LayoutInflater.from(parent.context), parent, false))
            R.layout.discover_mnu_item -> StoreCardViewHolder(this, LoyaltyCardBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw Exception("There is no match for viewType -> $viewType")
        }
    }


    /**
     * Stops any animation still running on the row once it leaves the window, so a reused view
     * does not come back mid-animation.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is StoreCardViewHolder) {
        }
        super.onViewRecycled(holder)
    }

}
