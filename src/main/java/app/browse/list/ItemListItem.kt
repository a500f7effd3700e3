/*
 * Shows one browse result as a list row by filling a BrowseItemViewHolder from an Item. The list
 * machinery asks this class for its layout and type id, builds the holder through createViewHolder
 * and then calls bindViewHolder, which casts the holder back and sets every row view from the item
 * in one pass. Several views are written more than once in that pass, so order matters: the
 * charity check near the end overrides the visibility chosen earlier for price, favourite and
 * rating views. Taps on the favourite icon are passed to the injected callback together with the
 * holder.
 */
package app.browse.list

import adapter.BaseItem
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.payment.Price
import androidx.core.content.ContextCompat as ColorUtils
import utils.DimensionUtils as ItemViewUtils
import java.text.DecimalFormat
import androidx.core.content.ContextCompat as ResourceUtils
import util.DateFormatter as PickupTimeUtils
import pricing.PriceFormatter as Formatters
import util.ViewUtils

/**
 * The item may be null, in which case binding leaves the row unchanged; changeFavorite receives
 * the tapped row's holder.
 */
class ItemListItem(
    val item: Item?,
    private val changeFavorite: (BrowseItemViewHolder) -> Unit
) : BaseItem() {
    override fun getLayoutResId() = R.layout.list_item_view

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        // Only works because createViewHolder below always builds a BrowseItemViewHolder; any
        // other holder throws ClassCastException.
        holder as BrowseItemViewHolder

        // With a null item nothing is written, so a recycled row keeps whatever the previous item
        // put there.
        item?.let {
            val coverUri = it.information.coverPicture.currentUrl
            ItemViewUtils.prepareImage(holder.storeCoverImage)
            ItemViewUtils.loadCoverImage(coverUri, holder.storeCoverImage)
            val logoUri = it.logoPicture.currentUrl
            ItemViewUtils.prepareImage(holder.storeLogoImage)
            ItemViewUtils.loadLogoImage(logoUri, holder.storeLogoImage)
            val storeName = it.store.storeNameAndBranch
            if (ItemViewUtils.isEmptyText(storeName)) {
                holder.storeNameText.visibility = View.GONE
            } else {
                holder.storeNameText.text = it.store.storeNameAndBranch
                holder.storeNameText.visibility = View.VISIBLE
            }
            holder.itemNameText.text = ItemViewUtils.getItemName(holder.rootView.context, it)
            holder.itemNameText.visibility = View.VISIBLE
            val pickupInterval = it.pickupInterval
            val itemState = it.itemState
            holder.pickupTimesText.run {
                visibility = View.VISIBLE
                // The closed label is used when the item is inactive today or either pickup bound
                // is missing; otherwise the start decides between the today template, the tomorrow
                // template and the general pickup text.
                val arrayText: CharSequence =
                    if (itemState == ItemState.INACTIVE_TODAY || pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null) {
                        holder.rootView.context.getString(R.string.store_item_label_closed)
                    } else {
                        // The condition above has already ruled out a null start here.
                        pickupInterval.intervalStart!!.let {
                            if (PickupTimeUtils.isToday(it)) {
                                String.format(
                                    holder.rootView.context.getString(R.string.discover_pickup_time_today),
                                    PickupTimeUtils.getPickupTimeRange(holder.rootView.context, pickupInterval)
                                )
                            } else {
                                pickupInterval.intervalStart!!.let {
                                    if (PickupTimeUtils.isTomorrow(it)) {
                                        String.format(
                                            holder.rootView.context.getString(R.string.discover_pickup_time_tomorrow),
                                            PickupTimeUtils.getPickupTimeRange(holder.rootView.context, pickupInterval)
                                        )
                                    } else {
                                        PickupTimeUtils.getPickupText(holder.rootView.context, pickupInterval, itemState, true)
                                    }
                                }
                            }
                        }
                    }
                setText(arrayText)
                // The colour is picked from the start alone, even when the closed label is shown:
                // a start in the near future gives neutral_80, anything else primary_30.
                setTextColor(
                    ColorUtils.getColor(
                        this.context,
                        if (PickupTimeUtils.isInNearFuture(pickupInterval.intervalStart)) R.color.neutral_80 else R.color.primary_30
                    )
                )
            }
            val salePrice = Formatters.formatPrice(it.information.displayPrice, 1)
            holder.priceText.run {
                text = salePrice
                visibility = View.VISIBLE
                // Unavailable items get a greyed price colour.
                setTextColor(
                    ColorUtils.getColor(
                        holder.rootView.context,
                        if (ItemViewUtils.isAvailable(it)) R.color.primary_30 else R.color.neutral_60
                    )
                )
            }
            val isFavoriteItem = it.favorite
            val favouriteIcon = holder.favoriteIcon
            favouriteIcon.run {
                visibility = View.VISIBLE
                updateFavoriteState(isFavoriteItem, false, false)
            }
            // Three cases for the stock badge: a start that is set, not in the near future and not
            // sold out shows the collection date on a white badge; otherwise fewer than five items
            // or any state other than AVAILABLE shows the stock text; otherwise the badge is
            // hidden. For example, 3 items left with a near-future start takes the second branch,
            // while 10 items left and AVAILABLE takes the third.
            val pickUpInterval = it.pickupInterval.intervalStart
            if (pickUpInterval != null && !PickupTimeUtils.isInNearFuture(it.pickupInterval.intervalStart) && it.soldOutAt == null) {
                holder.stockText.run {
                    text = String.format(
                        holder.rootView.context.getString(R.string.discover_bucket_collection_in_certain_date),
                        PickupTimeUtils.formatDate(PickupTimeUtils.parseDate(it.pickupInterval.intervalStart), false).toString()
                    )
                    setTextColor(ColorUtils.getColor(holder.rootView.context, R.color.primary_40))
                }
                holder.stockLayout.run {
                    background =
                        ResourceUtils.getDrawable(holder.rootView.context, R.drawable.item_view_status_white)
                    visibility = View.VISIBLE
                }
            } else if (it.itemsAvailable < 5 || it.itemState != ItemState.AVAILABLE) {
                holder.stockText.run {
                    text = ItemViewUtils.getStockText(holder.rootView.context, it, false)
                    setTextColor(ColorUtils.getColor(holder.rootView.context, ItemViewUtils.getStockTextColor(it, false)))
                }
                holder.stockLayout.run {
                    background = ItemViewUtils.getStockBackground(holder.rootView.context, it, false)
                    visibility = View.VISIBLE
                }
            } else {
                holder.stockLayout.visibility = View.GONE
            }

            holder.newText.visibility = if (it.itemIsNew) View.VISIBLE else View.GONE
            holder.oldPriceText.run {
                // A regular value of zero minor units counts as absent, so no struck-through price
                // is shown.
                if (it.information.displayValue != null && (it.information.displayValue as Price).minorUnits != 0) {
                    text = Formatters.formatPrice(it.information.displayValue, 1)
                    visibility = View.VISIBLE
                    // OR-ing keeps the text's other paint flags while adding the strike-through.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    visibility = View.GONE
                }
            }
            // Unavailable items have their cover and gradient dimmed to 40% opacity.
            holder.storeCoverImage.alpha = if (ItemViewUtils.isAvailable(it)) 1f else .4f
            holder.gradientLayout.alpha = if (ItemViewUtils.isAvailable(it)) 1f else .4f

            holder.distanceText.run {
                text = Formatters.formatDistance(it.distance)
                // Only an exact distance of 0.0 hides the text; any other value, however small, is
                // shown.
                if (it.distance == 0.0) {
                    ViewUtils.setVisible(this, false)
                } else {
                    ViewUtils.setVisible(this, true)
                }
            }

            val overallRating = it.information.averageOverallRating
            val distanceSeparator = holder.distanceSeparator
            val distanceSpace = holder.spacer
            val ratingText = holder.ratingText
            val ratingIcon = holder.ratingIcon

            if (overallRating != null) {
                ViewUtils.setVisible(ratingText, true)
                ViewUtils.setVisible(ratingIcon, true)
                ViewUtils.setVisible(distanceSeparator, true)
                ViewUtils.setVisible(distanceSpace, true)


                // The pattern gives one decimal with an optional integer digit, so 4.0 shows as
                // "4.0" and 0.5 as ".5".
                holder.ratingText.text = DecimalFormat("#.0").format(it.information.averageOverallRating.rating)

                // The separator only makes sense when a distance is shown next to the rating
                if (it.distance == 0.0) {
                    // This overrides the visibility set a few lines above, so the separator and
                    // spacer depend on both rating and distance.
                    ViewUtils.setVisible(distanceSeparator, false)
                    ViewUtils.setVisible(distanceSpace, false)
                } else {
                    ViewUtils.setVisible(distanceSeparator, true)
                    ViewUtils.setVisible(distanceSpace, true)
                }
            } else {
                ViewUtils.setVisible(ratingText, false)
                ViewUtils.setVisible(ratingIcon, false)
                ViewUtils.setVisible(distanceSeparator, false)
                ViewUtils.setVisible(distanceSpace, false)
            }
            // The listener is set again on each bind, so a tap always reports the holder the row
            // currently belongs to.
            ViewUtils.setClickListener(favouriteIcon) {
                changeFavorite.invoke(holder)
            }
            // Accessibility description read out by screen readers
            holder.rootView.context.run {
                // Parts are joined with "... " so a screen reader pauses between them; the regular
                // value is read even when its struck-through view is hidden.
                holder.rootView.contentDescription = buildString {
                    append(it.store.storeNameAndBranch)
                    append("... ")
                    append(ItemViewUtils.getItemName(this@run, it))
                    append("... ")
                    if (it.information.dynamicPriceInfo != null) {
                        append(getString(R.string.dynamic_pricing_tag) + "... ")
                    } else {
                        append("")
                    }
                    append(ItemViewUtils.getStockText(this@run, it, true))
                    append("... ")
                    append(PickupTimeUtils.getPickupText(this@run, it.pickupInterval, it.itemState, false))
                    append("... ")
                    append(Formatters.formatDistance(it.distance))
                    append("... ")
                    append(String.format(getString(R.string.voice_over_sale_price), Formatters.formatPrice(it.information.displayPrice, 1)))
                    append("... ")
                    append(String.format(getString(R.string.voice_over_regular_value), Formatters.formatPrice(it.information.displayValue, 1)))
                    append("... ")
                }
            }
            // Placed after all other visibility changes so charity rows always lose price,
            // favourite and rating views; distance text and the stock badge keep what was set
            // above.
            if (it.itemType == ItemType.CHARITY) {
                holder.priceText.visibility = View.GONE
                holder.oldPriceText.visibility = View.GONE
                favouriteIcon.visibility = View.GONE
                ratingIcon.visibility = View.GONE
                ratingText.visibility = View.GONE
                distanceSeparator.visibility = View.GONE
                distanceSpace.visibility = View.GONE
            }
            holder.dynamicPricingImage.visibility =
                if (it.information.dynamicPriceInfo != null) View.VISIBLE else View.GONE

            // The image shows whenever dynamic pricing info exists, but the tag also needs the
            // item to be available.
            holder.dynamicPricingTag.visibility =
                if (it.information.dynamicPriceInfo != null && ItemViewUtils.isAvailable(it)) View.VISIBLE else View.GONE
        }
    }

    override fun createViewHolder(
        v: View
    ): BrowseItemViewHolder {
        // Pairs with the cast in bindViewHolder.
        return BrowseItemViewHolder(v)
    }

    /**
     * Uses the row's id resource as the view type, so rows of this class share recycled holders.
     */
    override fun getType(): Int
        = R.id.browse_list_item
}
