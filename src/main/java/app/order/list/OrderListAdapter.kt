/*
 * Binds each order of a month to a card row, choosing logo, status icon, labels and rating stars
 * from the order's state ordinal and whether it is a manufacturer order. Because rows are
 * recycled, every bind first resets the logo, top margin and info visibility, and then each state
 * branch sets the views it controls. Dates go through DateFormatter; in the cancelled and refunded
 * branches a ParseException falls back to the raw purchase time and is logged. A tap on the card
 * passes the order to the OrderStateSpec callback.
 */
package app.order.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderListItemNewBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import compat.getDrawableCompat
import extensions.loadImage
import extensions.logException
import extensions.resetImage
import extensions.toPx
import util.DateFormatter
import java.text.ParseException

/**
 * The list is held as given and never changed here, so item count and positions follow it
 * directly.
 */
class OrderListAdapter(private val itemClickCallback: OrderStateSpec, private val itemList: List<Order>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderItemViewHolder).binding.run {
            val order = itemList[position]
            val isManufacturerOrder = order.orderType == OrderType.MANUFACTURER
            // Stars are filled by index in this list's order, not by view name: a rating of 2
            // marks indexes 0 and 1, which are iconThree and iconFive.
            val starIconList = listOf(iconThree, iconFive, iconFour, iconTwo, iconOne)
            // Manufacturer orders are titled by item name, all others by store name and branch.
            val itemName = if (isManufacturerOrder) {
                order.itemName
            } else {
                order.storeNameAndBranch
            }
            textOne.text = itemName
            // Clears the logo a recycled row last showed before the new one is requested.
            ivStoreLogo.resetImage()
            // The item logo URL wins; if the item logo or its URL is null, the store logo's URL is
            // used, and the result is null when both are missing.
            val logo = order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl
            loadImage(logo, ivStoreLogo)
            var layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
            // The default margin is applied on every bind, so a row reused from the ordinal-0
            // branch, which sets 16, drops back to 6.
            layoutParams.topMargin = 6.toPx()
            tvInfo.visibility = View.VISIBLE
            // Branches are keyed by OrderState ordinal
            when (order.state.ordinal) {
                2, 11 -> {
                    ivStoreLogo.background = root.context.getDrawableCompat(R.drawable.order_list_red_border_circle_bg)
                    orderStatus.setImageResource(R.drawable.system_icon_order_status_cancelled)
                    orderStatus.visibility = View.VISIBLE
                    tvPendingCollection.visibility = View.GONE
                    overallRating.visibility = View.GONE
                    // If formatting the purchase time throws ParseException, the raw
                    // timeOfPurchase goes into the label instead and the exception is logged, so
                    // the row still shows a date.
                    try {
                        tvInfo.text = root.context.getString(R.string.order_list_item_label_cancelled_on).format(DateFormatter.formatDate(root.context, order.timeOfPurchase))
                    } catch (e: ParseException) {
                        tvInfo.text = root.context.getString(R.string.order_list_item_label_cancelled_on).format(order.timeOfPurchase)
                        logException(null, e)
                    }
                }
                0 -> {
                    ivStoreLogo.background = root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
                    overallRating.visibility = View.GONE
                    orderStatus.visibility = View.GONE
                    tvPendingCollection.visibility = View.VISIBLE
                    // Computed for both order kinds but only used in the non-manufacturer label.
                    val pickupDate = DateFormatter.formatDay(root.context, order.pickupInterval?.intervalStart)
                    if (isManufacturerOrder) {
                        tvPendingCollection.text = root.context.getText(R.string.order_list_item_label_pending_shipment)
                        tvInfo.text = root.context.getString(R.string.order_list_item_label_purchased_on).format(DateFormatter.formatDay(root.context, order.timeOfPurchase))
                    } else {
                        tvPendingCollection.text = root.context.getText(R.string.order_list_item_label_pending_collection)
                        // Needs a non-null pickupInterval, since both ends are asserted with !!;
                        // the label gets the pickup day plus the start and end times.
                        tvInfo.text = root.context.getString(R.string.order_status_collect_info_certain_date).format(pickupDate, DateFormatter.formatTime(root.context, order.pickupInterval!!.intervalStart), DateFormatter.formatTime(root.context, order.pickupInterval!!.intervalEnd))
                    }
                    var layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                    // This branch widens the top gap to 16; the reset near the top of the method
                    // restores 6 on the next bind.
                    layoutParams.topMargin = 16.toPx()
                }
                16 -> {
                    ivStoreLogo.background = root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
                    // Reuses the pending-label view for the shipped text, shown alongside the
                    // purchase date.
                    tvPendingCollection.text = root.context.getString(R.string.order_list_item_label_shipped)
                    tvInfo.text = root.context.getString(R.string.order_list_item_label_purchased_on).format(DateFormatter.formatDate(root.context, order.timeOfPurchase))
                    tvPendingCollection.visibility = View.VISIBLE
                    overallRating.visibility = View.GONE
                }
                17 -> tvInfo.text = root.context.getString(R.string.order_list_item_label_delivered)
                1 -> {
                    ivStoreLogo.background = root.context.getDrawableCompat(R.drawable.order_list_green_border_circle_bg)
                    orderStatus.setImageResource(R.drawable.system_icon_order_list_status_collected)
                    orderStatus.visibility = View.VISIBLE
                    tvPendingCollection.visibility = View.GONE
                    // Orders that cannot be rated show the collected date; ratable ones swap the
                    // info line for the star bar.
                    if (!order.canBeRated) {
                        overallRating.visibility = View.GONE
                        tvInfo.text = root.context.getString(R.string.order_list_status_collected).format(DateFormatter.formatDate(root.context, order.timeOfPurchase))
                    } else {
                        // Rated orders show the star bar instead of the info line; tvInfo is made
                        // visible again at the start of this method for the next bind.
                        tvInfo.visibility = View.GONE
                        overallRating.visibility = View.VISIBLE
                        // Stars are filled only when the order is marked rated and has a rating;
                        // otherwise all five are cleared, which also wipes stars left on a
                        // recycled row.
                        if (order.isRated && order.overallRating != null) {
                            starIconList.forEachIndexed { index, view ->
                                val image = if (index < order.overallRating!!) {
                                    R.drawable.order_list_star_selected
                                } else {
                                    R.drawable.order_list_star_deselected
                                }
                                (view as ImageView).setImageResource(image)
                            }

                        } else {
                            starIconList.forEach {
                                (it as ImageView).setImageResource(R.drawable.order_list_star_deselected)
                            }
                        }
                    }
                }
                6, 5 -> {
                    ivStoreLogo.background = root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
                    orderStatus.setImageResource(R.drawable.system_icon_order_list_status_refund)
                    orderStatus.visibility = View.VISIBLE
                    tvPendingCollection.visibility = View.GONE
                    overallRating.visibility = View.GONE
                    try {
                        // Same ParseException fallback as the cancelled branch, with the refunded
                        // label.
                        tvInfo.text = root.context.getString(R.string.order_list_status_refunded).format(DateFormatter.formatDate(root.context, order.timeOfPurchase))
                    } catch (e: ParseException) {
                        tvInfo.text = root.context.getString(R.string.order_list_status_refunded).format(order.timeOfPurchase)
                        logException(null, e)
                    }
                }
                3 -> {
                    ivStoreLogo.background = root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
                    orderStatus.setImageResource(R.drawable.system_icon_order_list_status_unconfirmed)
                    orderStatus.visibility = View.VISIBLE
                    tvPendingCollection.visibility = View.GONE
                    // A fixed label with no date, as in the next branch.
                    tvInfo.text = root.context.getText(R.string.order_list_item_label_not_unredeemed)
                    overallRating.visibility = View.GONE
                }
                4 -> {
                    ivStoreLogo.background = root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
                    orderStatus.setImageResource(R.drawable.system_icon_order_list_status_uncollected)
                    orderStatus.visibility = View.VISIBLE
                    tvPendingCollection.visibility = View.GONE
                    tvInfo.text = root.context.getText(R.string.order_list_item_label_not_collected)
                    overallRating.visibility = View.GONE
                }
                else -> {

                }
            }
            // Set on every bind so the listener captures this row's current order, replacing the
            // one from the row's previous use.
            cardView.setOnClickListener { itemClickCallback.onStateChanged(order, false, null) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        val orderListItemBinding = OrderListItemNewBinding.inflate(inflater, parent, false)
        return OrderItemViewHolder(orderListItemBinding)
    }

}
