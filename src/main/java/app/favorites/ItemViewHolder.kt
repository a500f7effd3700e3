/*
 * Binds one favorite item to its card: cover and logo images, store name, status, pickup window,
 * price and struck-through value, stock or collection footer, distance, rating, badges and an
 * accessibility description. bind does nothing unless the wrapper holds an Item and the binding is
 * a FavoriteCardBinding. Most views get their text, colour and visibility set again on each bind,
 * because a recycled card still shows the previous item. The favorite-icon action and the card
 * click are wired inside a block whose implicit receivers are a FavoritesItemHolder for this item
 * and DimensionUtils.
 */
package app.favorites

import android.graphics.Paint
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.binding.FavoriteCardBinding
import androidx.core.content.ContextCompat as ColorUtils
import pricing.PriceFormatter
import extensions.ViewExtensions
import util.DateFormatter
import utils.DimensionUtils
import app.recycler.BaseItemViewHolder
import app.recycler.BaseItemWrapper
import androidx.core.content.ContextCompat as ResourceUtils
import com.app.tgtg.R
import com.app.tgtg.customview.updateFavoriteState
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.DecimalFormat

/**
 * Holds the binding as the general ViewDataBinding type, so bind must check that it is a
 * FavoriteCardBinding before touching card views.
 */
class ItemViewHolder(
    itemBinding: FavoriteCardBinding,
    val itemChangedCallback: ItemChangedCallback
) : BaseItemViewHolder(itemBinding, itemChangedCallback) {
    val binding: ViewDataBinding = itemBinding

    /**
     * A null wrapper, a null item or a binding of another type leaves the card untouched, without
     * clearing it.
     */
    override fun bind(data: BaseItemWrapper?) {
        //Item
        val item = data?.item as Item?
        val itemBinding = binding
        if (item != null && itemBinding is FavoriteCardBinding) {
            // A new FavoritesItemHolder is built on each bind, so the actions wired below always
            // refer to the item of the latest bind.
            val holder = FavoritesItemHolder(item, itemBinding, itemChangedCallback)
            // holder and DimensionUtils are implicit receivers for the whole body, so unqualified
            // calls below can resolve against them.
            with(holder) {
                DimensionUtils.apply {
                    item.information.coverPicture.currentUrl.let { url ->
                        itemBinding.ivStoreCoverImage.apply {
                            // The view is hidden before loading so a recycled card does not show
                            // the previous item's cover, and nothing later in bind makes it
                            // visible again.
                            hide()
                            loadImage(url, this)
                        }
                    }
                    item.logoPicture.currentUrl.let { url ->
                        itemBinding.ivStoreLogo.apply {
                            hide()
                            loadLogo(url, this)
                        }
                    }
                    val storeName = item.store.storeNameAndBranch
                    // distanceText shows the store name and branch; an empty name hides it.
                    if (isEmpty(storeName)) itemBinding.distanceText.isGone = true
                    else itemBinding.distanceText.run {
                        text = storeName
                        isVisible = true
                    }
                    //Subtitle
                    itemBinding.subtitleText.apply {
                        text = itemBinding.root.context.statusText(item)
                        isVisible = true
                    }

                    val pickupInterval = item.pickupInterval
                    val itemState = item.itemState

                    itemBinding.oldPriceText.apply {
                        isVisible = true
                        // The closed label is shown when the item is INACTIVE_TODAY or either end
                        // of the pickup interval is null. Otherwise a start today uses the today
                        // template, a start tomorrow uses the tomorrow template, and any other day
                        // uses the full interval format.
                        text =
                            if (itemState != ItemState.INACTIVE_TODAY && pickupInterval.intervalStart != null && pickupInterval.intervalEnd != null) {
                                when {
                                    // intervalStart is read again here, so the !! depends on the
                                    // property not changing since the null check in the condition
                                    // above.
                                    DateFormatter.isToday(pickupInterval.intervalStart!!) -> itemBinding.root.context.getString(R.string.discover_pickup_time_today)
                                        .format(DateFormatter.formatTime(itemBinding.root.context, pickupInterval))
                                    DateFormatter.isTomorrow(pickupInterval.intervalStart!!) -> itemBinding.root.context.getString(
                                        R.string.discover_pickup_time_tomorrow
                                    )
                                        .format(DateFormatter.formatTime(itemBinding.root.context, pickupInterval))
                                    else -> DateFormatter.formatPickupInterval(
                                        itemBinding.root.context, pickupInterval, itemState, true
                                    )
                                }
                            } else itemBinding.root.context.getString(R.string.store_item_label_closed)

                        // The colour depends only on whether the start date is empty, so a closed
                        // item with a real start date still gets primary_30.
                        setTextColor(
                            ColorUtils.getColor(
                                context, if (DateFormatter.isEmptyDate(pickupInterval.intervalStart)) {
                                    R.color.neutral_80
                                } else R.color.primary_30
                            )
                        )
                    }

                    //Price
                    itemBinding.discountText.apply {
                        // The sale price turns neutral_60 when the item is not available.
                        text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
                        setTextColor(
                            ColorUtils.getColor(
                                itemBinding.root.context,
                                if (!item.isAvailable) R.color.neutral_60 else
                                    R.color.primary_30
                            )
                        )
                    }

                    // The icon is set without animation, because binding only reflects the stored
                    // state rather than a user tap.
                    itemBinding.favIcon.updateFavoriteState(
                        isFavorite = item.favorite,
                        animate = false,
                        reverse = false
                    )

                    itemBinding.stockLayout.isVisible = true
                    val intervalStart = item.pickupInterval.intervalStart
                    // The collection-date footer is used only when a real start date exists and
                    // the item has no sold-out time; otherwise the stock rules below apply.
                    if (intervalStart != null && !DateFormatter.isEmptyDate(intervalStart)
                        && item.soldOutAt == null
                    ) {
                        itemBinding.footerText.apply {
                            // The start date is parsed from its string and formatted, then
                            // inserted into the collection-date template.
                            val pickupInfoText = itemBinding.root.context.getString(R.string.discover_bucket_collection_in_certain_date).format(
                                    DateFormatter.formatDate(
                                        DateFormatter.parseDate(item.pickupInterval.intervalStart),
                                        false
                                    ).toString()
                                )
                            text = pickupInfoText
                            setTextColor(ColorUtils.getColor(itemBinding.root.context, R.color.primary_40))
                            // This branch always uses the white status background, while the stock
                            // branch takes its background from the item.
                            itemBinding.stockLayout.background = ResourceUtils.getDrawable(
                                itemBinding.root.context, R.drawable.item_view_status_white
                            )
                        }
                    } else {
                        // Stock text only appears when fewer than 5 remain or the state is not
                        // AVAILABLE; with, say, 8 available the stock layout is hidden. It is
                        // made visible again above on each bind.
                        if (item.itemsAvailable < 5 || (item.itemState != ItemState.AVAILABLE)) {
                            itemBinding.footerText.apply {
                                text = itemBinding.root.context.stockText(item, isSentence = false)
                                // Background and text colour both come from the item's stock state
                                // with the non-sentence form, matching the short footer text.
                                itemBinding.stockLayout.background = itemBinding.root.context.stockBackground(item, false)
                                setTextColor(
                                    ColorUtils.getColor(
                                        itemBinding.root.context,
                                        item.stockTextColor(false)
                                    )
                                )
                            }
                        } else itemBinding.stockLayout.isGone = true
                    }

                    // The new badge shows only for new items and may be hidden again at the end of
                    // bind if dynamic pricing is present.
                    itemBinding.tvNew.isGone = !item.itemIsNew

                    item.information.displayValue
                        ?.apply {
                            // A value of zero minor units counts as no regular value, so no
                            // struck-through price is shown; a null value is hidden by the run
                            // branch below.
                            if (this.minorUnits != 0) {
                                itemBinding.priceText.apply {
                                    isVisible = true
                                    text = PriceFormatter.formatPrice(item.information.displayValue, 1)
                                    // OR adds the strike-through flag while keeping the other
                                    // paint flags, so setting it again on a rebound view changes
                                    // nothing.
                                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                }
                            } else {
                                // The price view is shown again above when a value is present.
                                itemBinding.priceText.isGone = true
                            }
                        } ?: run { itemBinding.priceText.isGone = true }

                    // Unavailable items dim the cover and the rating row to 40% opacity.
                    itemBinding.ivStoreCoverImage.alpha = if (item.isAvailable) 1.0f else 0.4f
                    itemBinding.ratingRow.alpha = if (item.isAvailable) 1.0f else 0.4f
                    val distance = PriceFormatter.formatDistance(item.distance)
                    itemBinding.distance.apply {
                        text = distance
                        // Only a distance of exactly 0.0 hides the distance text; any other value,
                        // however small, is shown.
                        if (item.distance == 0.0)
                            ViewExtensions.setVisible(itemBinding.distance, false)
                        else
                            ViewExtensions.setVisible(itemBinding.distance, true)
                    }

                    if (item.information.averageOverallRating != null) {
                        ViewExtensions.setVisible(itemBinding.itemRating, true)
                        ViewExtensions.setVisible(itemBinding.ratingIcon, true)
                        ViewExtensions.setVisible(itemBinding.distanceSeparator, true)
                        ViewExtensions.setVisible(itemBinding.space, true)
                        // The pattern keeps one decimal and drops a zero integer part, so 4.37
                        // gives "4.4" and 0.5 gives ".5".
                        val df = DecimalFormat("#.0")
                        itemBinding.itemRating.text = df.format(item.information.averageOverallRating!!.rating)
                        // The separator and space only belong between a rating and a distance, so
                        // when the distance 0.0 is hidden above, they are hidden too.
                        if (item.distance == 0.0) {
                            ViewExtensions.setVisible(itemBinding.distanceSeparator, false)
                            ViewExtensions.setVisible(itemBinding.space, false)
                        } else {
                            ViewExtensions.setVisible(itemBinding.distanceSeparator, true)
                            ViewExtensions.setVisible(itemBinding.space, true)
                        }
                    } else {
                        ViewExtensions.setVisible(itemBinding.itemRating, false)
                        ViewExtensions.setVisible(itemBinding.ratingIcon, false)
                        ViewExtensions.setVisible(itemBinding.distanceSeparator, false)
                        ViewExtensions.setVisible(itemBinding.space, false)
                    }
                    // Tapping the favorite icon calls updateFavorite through the implicit
                    // receivers of this block.
                    ViewExtensions.setActionHandler(itemBinding.favIcon, action = { updateFavorite() })

                    // The spoken description joins store, status, optional dynamic-pricing tag,
                    // stock sentence, pickup interval, distance, sale price and regular value,
                    // each followed by "... ". The tag part becomes an empty string when
                    // dynamicPriceInfo is null. The pickup interval here is formatted with false,
                    // unlike the visible text.
                    val itemCardContentDescription = itemBinding.root.context.run {
                        "" +
                                "${item.store.storeNameAndBranch}... " +
                                "${statusText(item)}... " +
                                "${
                                    item.information.dynamicPriceInfo?.let {
                                        this.getString(
                                            R.string.dynamic_pricing_tag
                                        ) + "... "
                                    }.orEmpty()
                                }" +
                                "${stockText(item, isSentence = true)}... " +
                                "${
                                    DateFormatter.formatPickupInterval(
                                        this,
                                        item.pickupInterval,
                                        item.itemState,
                                        false
                                    )
                                }... " +
                                "${PriceFormatter.formatDistance(item.distance)}... " +
                                "${this.getString(R.string.voice_over_sale_price)
                                    .format(PriceFormatter.formatPrice(item.information.displayPrice, 1))}... " +
                                "${this.getString(R.string.voice_over_regular_value)
                                    .format(PriceFormatter.formatPrice(item.information.displayValue, 1))}... "
                    }

                    itemBinding.root.contentDescription = itemCardContentDescription
                    // A click anywhere on the card calls showDetail.
                    itemBinding.root.setOnClickListener { showDetail() }
                    //DynamicPriceInfo
                    item.information.dynamicPriceInfo.let {
                        // The dynamic-pricing icon shows whenever price info exists, even for
                        // unavailable items.
                        itemBinding.dynamicPricingImageView.isVisible = it != null
                    }

                    // The tag block needs both dynamic price info and availability, so an
                    // unavailable item keeps the icon but loses the tag.
                    itemBinding.priceBlock.tagRoot.isVisible =
                        item.information.dynamicPriceInfo != null && item.isAvailable
                    // The new badge and dynamic pricing never show together: dynamic pricing hides
                    // the badge even when the item is new.
                    if (itemBinding.tvNew.isVisible && item.information.dynamicPriceInfo != null) {
                        itemBinding.tvNew.isGone = true
                    }
                }
            }
        }
    }

    /**
     * Nothing is cleared when the holder is reset; bind overwrites the card state instead.
     */
    override fun reset() {}
}
