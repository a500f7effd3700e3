/*
 * Binds one discover item to an inflated store card, choosing texts, colours, images and
 * visibility for each child view. The constructor inflates and attaches the layout, then keeps the
 * binding and the logo view's starting drawable for later binds. Assigning item runs the whole
 * bind in a fixed order: common fields first, then the rating block, then the charity or
 * manufacturer overrides, and last the dynamic-price adjustments, so later steps win over earlier
 * ones. Most steps set a view's state in both branches because item can be assigned again with a
 * different value.
 */
package app.discover3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.LoyaltyCardBinding
import app.items.formatSavedCount
import app.items.isAvailable
import app.items.isBlank
import app.items.loadImage
import app.items.loadLogo
import app.items.statusText
import app.items.stockBackground
import app.items.stockColorRes
import app.items.stockText
import app.parcel3.BucketEvent
import app.resources.ResourceUtils
import app.time.DateFormatter
import app.ui.PriceFormatter
import app.ui.setClickCallback
import app.ui.visible
import android.widget.ImageView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import java.text.DecimalFormat

/**
 * The item setter does all the binding; itemContainer, which is not declared in this class, is set
 * to celebrationAnimation and receives the spoken summary built on each bind.
 */
class StoreItemView : BaseItemView {
    /**
     * Binding for the inflated card; the setter reaches every child view through it.
     */
    val views: LoyaltyCardBinding
    /**
     * Drawable that the logo view starts with, kept so the rating branch can put it back after a
     * manufacturer bind has swapped in the delivery icon.
     */
    private val ratingIcon: Drawable?

    constructor(context: Context) : super(context, null, 0) {
        // Inflated with attachToRoot false and then added by hand on the next line, so the card
        // becomes a child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.discover_store_view, this, false)
        addView(view)

        views = LoyaltyCardBinding.bind(view)
        ratingIcon = views.logoIcon.drawable
        itemContainer = views.celebrationAnimation
        // Runs after views, ratingIcon and itemContainer are all assigned.
        setupViews()
    }

    /**
     * Applies the dynamic-price state; it is called as the final bind step, so hiding stampThree
     * here overrides the new-item badge choice made earlier.
     */
    private fun setupDynamicPricingView(item: BasicItem) {
        views.stampSeven.visibility =
            if (item.information.dynamicPriceInfo != null) VISIBLE else GONE
        // The secondary view needs both a dynamic price and an available item; an unavailable
        // dynamic-price item shows stampSeven but not this view.
        views.stampOne.secondaryView.visibility =
            if (item.information.dynamicPriceInfo != null && item.isAvailable) VISIBLE else GONE

        if (views.stampThree.isVisible && item.information.dynamicPriceInfo != null) {
            views.stampThree.visibility = GONE
        }
    }

    /**
     * Setting item stores it in the superclass and then rebinds every view from it.
     */
    override var item: BucketEvent?
        get() = super.item
        set(value) {
            super.item = value
            // The value must be a BasicItem; null or any other BucketEvent makes this cast throw,
            // after super.item has already been set.
            with(value as BasicItem) {
                val view = views
                val context = this@StoreItemView.context
                //inflating data to ui componenets
                if (isBlank(store.storeNameAndBranch)) {
                    // isInvisible keeps the name's space in the layout, so the rows below do not
                    // move up when the name is blank.
                    view.contentLayout.isInvisible = true
                } else {
                    view.contentLayout.run {
                        text = store.storeNameAndBranch
                        isVisible = true
                    }
                }
                // Blank cover or logo URLs get a transparent image, so a picture from an earlier
                // bind does not stay on screen.
                if (isBlank(information.coverPicture.currentUrl)) {
                    (view.stampsBox as ImageView).setImageResource(android.R.color.transparent)
                } else {
                    loadImage(information.coverPicture.currentUrl, view.stampsBox as ImageView)
                }
                if (isBlank(logoPicture.currentUrl)) {
                    view.infoIcon.setImageResource(android.R.color.transparent)
                } else {
                    loadLogo(logoPicture.currentUrl, view.infoIcon)
                }
                // Unavailable items dim the cover and stampTen to 40% opacity; both return to full
                // opacity otherwise.
                view.stampsBox.alpha = if (isAvailable) 1f else 0.4f
                view.stampTen.alpha = if (!isAvailable) 0.4f else 1f
                view.titleText.run {
                    isVisible = true
                    // Pickup starts today or tomorrow use neutral_80, and any other start uses
                    // primary_30.
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (DateFormatter.isTodayOrTomorrow(pickupInterval.intervalStart))
                                R.color.neutral_80
                            else R.color.primary_30
                        )
                    )
                    // The closed label is shown when the item is inactive today or either pickup
                    // bound is missing, so the non-null assertions below only run with a start
                    // time present.
                    text = if (itemState == ItemState.INACTIVE_TODAY || pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null) {
                        context.getString(R.string.store_item_label_closed)
                    } else {
                        // Today and tomorrow use their own templates around the formatted time;
                        // later dates fall back to formatPickupInterval with its flag set to true.
                        if (DateFormatter.isToday(pickupInterval.intervalStart!!)) {
                            context.getString(R.string.discover_pickup_time_today)
                                .format(
                                    DateFormatter.formatTime(
                                        context,
                                        pickupInterval
                                    )
                                )
                        } else if (DateFormatter.isTomorrow(pickupInterval.intervalStart!!)) {
                            context.getString(R.string.discover_pickup_time_tomorrow).format(
                                DateFormatter.formatTime(
                                    context,
                                    pickupInterval
                                )
                            )
                        } else {
                            DateFormatter.formatPickupInterval(
                                context,
                                pickupInterval,
                                itemState,
                                true
                            )
                        }
                    }
                }

                view.descriptionText.run {
                    text = statusText(context, this@with)
                    isVisible = true
                }
                view.headerBox.run {
                    // The price uses the same arguments as in the spoken summary; it is grey for
                    // unavailable items and primary_30 otherwise.
                    text = PriceFormatter.formatPrice(information.displayPrice, 1)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (!isAvailable) R.color.neutral_60
                            else R.color.primary_30
                        )
                    )
                }
                // The stock label colour is reset on each bind because the manufacturer branch
                // below may change it to primary_40.
                view.stampEight.setTextColor(ContextCompat.getColor(context, stockColorRes(false)))

                // A pickup starting after tomorrow that is not sold out shows the collection date
                // on a white badge instead of a stock count.
                if (pickupInterval.intervalStart != null && !DateFormatter.isTodayOrTomorrow(pickupInterval.intervalStart) && soldOutAt == null) {
                    view.stampEight.text = context.getString(R.string.discover_bucket_collection_in_certain_date)
                        .format(
                            DateFormatter.formatDate(
                                DateFormatter.parseDate(pickupInterval.intervalStart),
                                false
                            ).toString()
                        )
                    view.stampTwo.isVisible = true
                    view.stampTwo.background =
                        ResourceUtils.getDrawable(context, R.drawable.item_view_status_white)
                } else {
                    // Example: 5 available in state AVAILABLE hides the badge; 4 available, or any
                    // count in another state, shows stockText on stockBackground.
                    if (itemsAvailable >= 5 && itemState == ItemState.AVAILABLE) {
                        view.stampTwo.isVisible = false
                    } else {
                        view.stampEight.text = stockText(context, this, false)
                        view.stampTwo.isVisible = true
                        view.stampTwo.background = stockBackground(context, this, false)
                    }
                }
                //badge is new
                if (itemIsNew && (itemState == ItemState.AVAILABLE || itemState == ItemState.FEW_LEFT)) {
                    // The new badge needs itemIsNew plus an AVAILABLE or FEW_LEFT state; the
                    // charity branch and setupDynamicPricingView can still hide it.
                    view.stampThree.isVisible = true
                } else {
                    view.stampThree.isVisible = false
                }
                view.stampSix.apply {
                    // The favourite state is drawn with both flags false, and taps are passed to
                    // onFavoriteClicked.
                    updateFavoriteState(favorite, false, false)
                    setClickCallback {
                        this@StoreItemView.onFavoriteClicked()
                    }
                }
                itemContainer?.apply {
                    // Each part ends with "... "; the dynamic-price tag adds nothing when there is
                    // no dynamic price, and stockText and formatPickupInterval get the opposite
                    // flag values from the ones used for the visible labels.
                    contentDescription = StringBuilder().apply {
                        append("${store.storeNameAndBranch}... ")
                        append("${statusText(context, this@with)}... ")
                        append(
                            if (information.dynamicPriceInfo != null) "${context.getString(R.string.dynamic_pricing_tag)}... " else ""
                        )
                        append("${stockText(context, this@with, true)}... ")
                        append("${DateFormatter.formatPickupInterval(context, pickupInterval, itemState, false)}... ")
                        append("${PriceFormatter.formatDistance(distance)}... ")
                        append("${PriceFormatter.formatPrice(information.displayPrice, 1)}... ")
                    }.toString()
                }
                // Favourite changes reported to this view update stampSix's state directly,
                // without a full rebind.
                setOnFavoriteChangedListener {
                    views.stampSix.setIsFavoriteState(it)
                }
                views.celebrationTitle.apply {
                    // A distance of exactly 0.0 hides the distance label.
                    text = PriceFormatter.formatDistance(distance)
                    if (distance == 0.0) visible(false) else visible(true)
                }

                //item rating logic
                val averageOverallRating = information.averageOverallRating
                // With a rating, the score is shown next to the cached rating icon, which restores
                // it after any manufacturer bind.
                if (averageOverallRating != null) {
                    views.expirationText.visible(true)
                    views.logoIcon.visible(true)
                    views.logoIcon.setImageDrawable(ratingIcon)
                    views.stampFour.visible(true)
                    views.stampNine.visible(true)
                    // The pattern prints one decimal with an optional integer digit: 4.67 becomes
                    // "4.7", 4.0 becomes "4.0" and 0.5 becomes ".5".
                    val formatter = DecimalFormat("#.0")
                    views.expirationText.text = formatter.format(information.averageOverallRating?.rating)
                    // stampFour and stampNine follow the distance label, so both are hidden when
                    // distance is 0.0.
                    if (distance == 0.0) {
                        views.stampFour.visible(false)
                        views.stampNine.visible(false)
                    } else {
                        views.stampFour.visible(true)
                        views.stampNine.visible(true)
                    }
                } else {
                    // Without a rating, every rating view is hidden.
                    views.expirationText.visible(false)
                    views.logoIcon.visible(false)
                    views.stampFour.visible(false)
                    views.stampNine.visible(false)
                }
                when {
                    // when takes only the first match, so a charity item never gets the
                    // manufacturer overrides; items of other types keep the state set above.
                    itemType == ItemType.CHARITY -> {
                        // Charity cards drop price, favourite, rating and the new badge; the stock
                        // badge is hidden only when exactly one item is available, so
                        // itemsAvailable 2 keeps it.
                        views.headerBox.isVisible = false
                        views.stampSix.isVisible = false
                        views.logoIcon.isVisible = false
                        views.expirationText.isVisible = false
                        views.stampFour.isVisible = false
                        views.stampNine.isVisible = false
                        views.stampThree.isVisible = false
                        if (itemsAvailable == 1) {
                            views.stampTwo.isVisible = false
                        }
                    }

                    // Manufacturer items swap the logo for a delivery icon, the pickup text for
                    // the estimated delivery days and the rating score for a free-delivery label,
                    // and hide the distance views.
                    this is ManufacturerItem -> {
                        with(views) {
                            with(logoIcon) {
                                setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        this@StoreItemView.resources,
                                        R.drawable.system_icon_delivery2,
                                        null
                                    )
                                )
                                isVisible = true
                            }
                            titleText.text =
                                context.getString(R.string.mnu_delivery_in_x_days_v2)
                                    .format(information.manufacturerInformation?.estimatedDelivery)
                            expirationText.text = context.getString(R.string.mnu_free_delivery)
                            expirationText.isVisible = true
                            stampFour.isVisible = false
                            stampNine.isVisible = false
                            celebrationTitle.isVisible = false
                        }
                        // With a sold-today count, the stock badge shows it as formatted by
                        // formatSavedCount on a yellow background; without one, the badge is
                        // hidden.
                        val totalSaved = information.manufacturerInformation?.itemsSoldToday
                        if (totalSaved != null) {
                            val savedCount = formatSavedCount(totalSaved)
                            views.stampEight.text =
                                views.celebrationAnimation.context.getString(
                                    R.string.mnu_badge_label_saved_today,
                                    savedCount
                                ).format()
                            views.stampEight.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.primary_40
                                )
                            )
                            views.stampTwo.background =
                                ResourceUtils.getDrawable(
                                    views.celebrationAnimation.context,
                                    R.drawable.item_view_status_yellow
                                )
                            views.stampTwo.isVisible = true
                        } else {
                            views.stampTwo.isVisible = false
                        }
                        // The favourite toggle is hidden for manufacturer items.
                        views.stampSix.isVisible = false
                    }
                }
                // Runs last so its visibility changes win over everything set above.
                setupDynamicPricingView(this)
            }
        }
}
