/*
 * Fills a manufacturer item card from a ManufacturerItem. The filled parts are the cover image,
 * the name, a closed or delivery-estimate status, the price, the dietary label, the new badge, a
 * status banner, a struck-through regular value, dimming for unavailable items and a spoken
 * description. bind wraps the incoming data in ManufacturerItemHolder, which supplies the card
 * binding and handles reserve clicks. Availability comes from DimensionUtils.isAvailable and
 * drives both the price colour and the image and text alpha. When the wrapped item is null, only
 * the reserve button is changed (hidden), and every other view keeps whatever it showed before.
 */
package app.manufacturer

import android.graphics.Paint
import android.view.View
import app.recycler.BaseItemViewHolder
import app.recycler.BaseItemWrapper
import app.binding.CardBaseBinding2
import pricing.PriceFormatter
import compat.ColorUtils
import util.DateFormatter
import app.resources.ResourceUtils
import utils.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem

class ManufacturerItemViewHolder(val binding: CardBaseBinding2, val changedCallback: ItemChangedCallback) :
    BaseItemViewHolder(binding, changedCallback) {

    /**
     * Nothing is released or reset when the holder is recycled.
     */
    override fun onRecycled() {}

    override fun bind(data: BaseItemWrapper?) {
        // The wrapped item must be a ManufacturerItem or null, because the nullable cast throws
        // for any other type.
        val item = ManufacturerItemHolder(data?.item as ManufacturerItem?, binding, changedCallback)
        val itemBinding = item.itemBinding

        item.item?.apply manufacturerItem@{
            DimensionUtils.resetImage(itemBinding.ivStoreCoverImage)
            DimensionUtils.loadImage(information.coverPicture.currentUrl, itemBinding.ivStoreCoverImage)
            val itemName = DimensionUtils.itemName(itemBinding.root.context, this)
            itemBinding.tvStoreName.apply {
                this.text = itemName
                this.visibility = View.VISIBLE
            }
            val availability = itemState
            itemBinding.tvStatus.apply {
                this.visibility = View.VISIBLE
                // Only INACTIVE_TODAY shows the closed label. Every other state, including PAUSED,
                // shows the delivery estimate formatted into the string resource.
                this.text = if (availability == ItemState.INACTIVE_TODAY) {
                    itemBinding.root.context.getString(R.string.store_item_label_closed)
                } else {
                    val deliveryIn = itemBinding.root.context.getString(R.string.mnu_delivery_in_x_days_v2)
                    String.format(deliveryIn, information.manufacturerInformation?.estimatedDelivery)
                }
            }

            itemBinding.tvPrice.apply {
                val price = PriceFormatter.format(information.displayPrice, 1)
                this.text = price
                // The price is shown in primary_30 when the item is available and in neutral_60
                // otherwise.
                this.setTextColor(
                    ColorUtils.getColor(
                        itemBinding.root.context,
                        if (DimensionUtils.isAvailable(this@manufacturerItem)) R.color.primary_30 else R.color.neutral_60
                    )
                )
            }

            // The categories are compared as strings against the enum names. With both present the
            // label reads vegetarian then vegan. With only one present, that one is shown. With
            // only other categories present, the label is hidden.
            if (information.dietCategories.isNotEmpty()) {
                itemBinding.tvDietary.apply {
                    val vegan = ManufacturerItemInformation.DietCategory.VEGAN.toString()
                    val vegetarian = ManufacturerItemInformation.DietCategory.VEGETARIAN.toString()

                    if (information.dietCategories.contains(vegetarian)) {
                        if (information.dietCategories.contains(vegan)) {
                            this.text = "${itemBinding.root.context.getString(R.string.generic_preference_vegetarian)}, ${itemBinding.root.context.getString(R.string.generic_preference_vegan)}"
                        } else {
                            this.text = itemBinding.root.context.getString(R.string.generic_preference_vegetarian)
                        }
                        this.visibility = View.VISIBLE
                    } else if (information.dietCategories.contains(vegan)) {
                        this.text = itemBinding.root.context.getString(R.string.generic_preference_vegan)
                        this.visibility = View.VISIBLE
                    } else {
                        this.visibility = View.GONE
                    }
                }
            } else {
                itemBinding.tvDietary.visibility = View.GONE
            }

            itemBinding.newBadge.apply {
                // This badge setting is overridden below for paused or inactive items, which
                // always hide the badge.
                this.visibility = if (itemIsNew) View.VISIBLE else View.GONE
            }

            val displayStatus = itemState
            // PAUSED, INACTIVE_TODAY and INACTIVE_FUTURE get a gray banner carrying the pickup
            // text. Every other state gets a yellow banner with the sold-today count.
            when (displayStatus) {
                ItemState.PAUSED, ItemState.INACTIVE_TODAY, ItemState.INACTIVE_FUTURE -> {
                    itemBinding.bgStatus.background = ResourceUtils.getDrawable(itemBinding.root.context, R.drawable.item_view_status_gray)
                    itemBinding.bgStatus.visibility = View.VISIBLE
                    val msg = DimensionUtils.pickupTimeText(itemBinding.root.context, this@manufacturerItem, false)

                    itemBinding.tvSavedToday.apply {
                        this.text = msg
                    }

                    itemBinding.newBadge.apply {
                        this.visibility = View.GONE
                    }
                }
                else -> {
                    itemBinding.bgStatus.background = ResourceUtils.getDrawable(itemBinding.root.context, R.drawable.item_view_status_yellow)
                    // The banner is hidden when manufacturerInformation or itemsSoldToday is null,
                    // because the elvis branch then runs.
                    information.manufacturerInformation?.itemsSoldToday?.let {
                        val itemsSoldToday = DimensionUtils.formatSoldCount(it)
                        // getString substitutes the formatted sold count into the saved-today
                        // label.
                        val soldToday = String.format(itemBinding.root.context.getString(R.string.mnu_badge_label_saved_today, itemsSoldToday))
                        itemBinding.tvSavedToday.apply {
                            this.text = soldToday
                        }
                        itemBinding.bgStatus.visibility = View.VISIBLE
                    } ?: run {
                        itemBinding.bgStatus.visibility = View.GONE
                    }
                }
            }

            // A regular value is shown only when it exists and is nonzero. For example, a value of
            // 0 minor units hides the view.
            if (information.displayValue != null && information.displayValue?.minorUnits != 0) {
                itemBinding.tvRegularPrice.apply {
                    visibility = View.VISIBLE
                    text = PriceFormatter.format(information.displayValue, 1)
                    // OR-ing adds the strike-through flag and keeps the paint's other flags.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                itemBinding.tvRegularPrice.visibility = View.GONE
            }

            itemBinding.ivStoreCoverImage.apply {
                // Unavailable items are dimmed to 40% opacity. The same rule is repeated for the
                // item image, the name and the pickup text.
                alpha = if (DimensionUtils.isAvailable(this@manufacturerItem)) 1.0f else .4f
            }

            itemBinding.ivItemImage.apply {
                this.alpha = if (DimensionUtils.isAvailable(this@manufacturerItem)) 1.0f else .4f
            }

            itemBinding.tvItemName.apply {
                this.alpha = if (DimensionUtils.isAvailable(this@manufacturerItem)) 1.0f else .4f
            }

            itemBinding.tvPickup.apply {
                this.alpha = if (DimensionUtils.isAvailable(this@manufacturerItem)) 1.0f else .4f
            }

            itemBinding.root.apply {
                // The spoken description joins the name, pickup text, pickup interval, distance,
                // sale price and regular value, each followed by "... ". The regular value is
                // included even when its visible view is hidden.
                val desc = StringBuilder()

                desc.append(DimensionUtils.itemName(itemBinding.root.context, this@manufacturerItem))
                    .append("... ")
                desc.append(DimensionUtils.pickupTimeText(itemBinding.root.context, this@manufacturerItem, true)).append("... ")
                desc.append(DateFormatter.formatPickup(context, pickupInterval, itemState, false))
                    .append("... ")

                desc.append(PriceFormatter.formatDistance(distance)).append("... ")

                desc.append(String.format(itemBinding.root.context.getString(R.string.voice_over_sale_price), PriceFormatter.format(information.displayPrice, 1))).append("... ")

                val viewUrl = String.format(itemBinding.root.context.getString(R.string.voice_over_regular_value), PriceFormatter.format(information.displayValue, 1))
                desc.append(viewUrl).append("... ")

                itemBinding.root.contentDescription = desc.toString()
            }

            // The reserve action is wired only when an item exists, and it delegates to the
            // holder.
            itemBinding.btnReserve.visibility = View.VISIBLE
            itemBinding.btnReserve.setOnClickListener { item.onReserveClicked() }
        } ?: run {
            itemBinding.btnReserve.visibility = View.GONE
        }
    }
}
