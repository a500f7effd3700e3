/*
 * Shows one store item as a card: building it inflates the layout, and setting item fills the
 * logo, distance, store name, subtitle, pickup time, price, stock badge and a spoken description
 * from an Item. The tablet flag and measured screen width live in the companion object, so every
 * card in the process shares them, and the first card built decides the tablet flag. setItemWidth
 * reads that flag and needs a context that resolves to an Activity.
 */
package app.storeview

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StoreViewItemViewBinding as ScreenViewBinding
import androidx.core.content.ContextCompat as ColorUtils
import util.DateFormatter
import app.discover3.BaseItemView
import pricing.PriceFormatter
import app.parcel3.BucketEvent
import app.checkout.ScreenSizer as ItemWidthCalculator
import utils.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import dagger.hilt.android.internal.managers.FragmentComponentManager

class StoreItemView(context: Context) : BaseItemView(context) {

    /**
     * The layout is inflated without attaching and then added by hand; the same block records the
     * container view and sets the shared tablet flag.
     */
    private val binding: ScreenViewBinding = ScreenViewBinding.inflate(LayoutInflater.from(context), this, false)
        .also {
            addView(it.root)
            itemContainer = findViewById(R.id.clContainer)
            // Checked only when the flag is still unset, so the telephony lookup runs once for all
            // cards.
            if (isTablet == null) {
                // Devices without telephony or flagged as tablets are treated as tablets
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // For example, a device with no phone radio counts as a tablet even when the
                // isTablet resource is false.
                isTablet = telephony.phoneType == TelephonyManager.PHONE_TYPE_NONE || context.resources.getBoolean(R.bool.isTablet)
            }
        }

    /** The card's views ([binding]). */
    fun binding(): ScreenViewBinding = binding

    /** The stock label's text, as [DimensionUtils.getStockText] gives it for this card's context. */
    private fun DimensionUtils.getStockText(item: Item): String = getStockText(context, item)

    /**
     * The first case wins: if both interval ends are present but the start cannot be parsed, the
     * badge is hidden. Otherwise 4 items left, or any state other than AVAILABLE, shows it, while
     * 5 AVAILABLE items hides it.
     */
    private fun setStockIcon(item: Item) {
        when {
            (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null && !DateFormatter.isParseable(item.pickupInterval.intervalStart)) -> binding.stockIcon.visibility = View.GONE
            (item.itemsAvailable < 5 || item.itemState != ItemState.AVAILABLE) -> {
                binding.stockIcon.visibility = View.VISIBLE
                binding.stockIcon.text = DimensionUtils.getStockText(item)
                binding.stockIcon.background = DimensionUtils.getStockBackground(context, item)
            }
            else -> binding.stockIcon.visibility = View.GONE
        }
    }

    /**
     * The setter casts its value to Item, so a null value or another BucketEvent fails the cast.
     */
    override var item: BucketEvent?
        get() = super.item
        set(baseItem) {
            super.item = baseItem
            val item = baseItem as Item
            // The logo is reset on every bind; a missing cover is set to transparent instead of
            // being loaded.
            DimensionUtils.resetImage(binding.logo)
            if(DimensionUtils.isCoverMissing(item.information.coverPicture.currentUrl)) {
                binding.logo.setImageResource(android.R.color.transparent)
            } else {
                DimensionUtils.loadImage(item.information.coverPicture.currentUrl, binding.logo)
            }

            // The title view holds the formatted distance and the label view holds the store name.
            val distance = PriceFormatter.formatDistance(item.distance)
            binding.titleView.text = distance
            binding.labelView.text = item.store.storeNameAndBranch
            val statusString = DimensionUtils.getSubtitle(context, item)
            binding.actionView.text = statusString
            binding.actionView.visibility = View.VISIBLE

            // For SOLD_OUT or SALES_ENDED the pickup interval text is replaced by the sold-out
            // text.
            var workingHours = DateFormatter.formatPickupInterval(context, item.pickupInterval, item.itemState, false)
            if (item.itemState == ItemState.SOLD_OUT || item.itemState == ItemState.SALES_ENDED) {
                workingHours = DimensionUtils.getSoldOutText(context, item, true)
            }
            binding.subtitleView.text = workingHours

            val price = PriceFormatter.formatPrice(item.information.displayPrice, 1)
            binding.extra.text = price

            // Highlighted items get neutral_80 subtitle text and a primary_30 price; all other
            // items get neutral_60 for both.
            if (DimensionUtils.isHighlighted(item)) {
                binding.actionView.setTextColor(ColorUtils.getColor(context, R.color.neutral_80))
                binding.extra.setTextColor(ColorUtils.getColor(context, R.color.primary_30))
            } else {
                binding.actionView.setTextColor(ColorUtils.getColor(context, R.color.neutral_60))
                binding.extra.setTextColor(ColorUtils.getColor(context, R.color.neutral_60))
            }
            setStockIcon(item)

            // The container is copied to a local value so the null check holds while it is used.
            val itemContainer = itemContainer
            if (itemContainer != null) {
                // Six parts are joined with "... " after each one. The stock text is included even
                // when the badge is hidden, and the plain pickup interval is used even for
                // sold-out items.
                val accessibleString = item.store.storeNameAndBranch + "... " +
                        DimensionUtils.getSubtitle(context, item) + "... " +
                        DimensionUtils.getStockText(item) + "... " +
                        DateFormatter.formatPickupInterval(context, item.pickupInterval, item.itemState, false) + "... " +
                        PriceFormatter.formatDistance(item.distance) + "... " +
                        PriceFormatter.formatPrice(item.information.displayPrice, 1) + "... "
                itemContainer.contentDescription = accessibleString
            }
        }

    /**
     * For a full-width card on a non-tablet, the width is the screen width minus 32dp, measured
     * once and then cached: 1080px at density 3 gives 1080 − 96 = 984. Every other case asks
     * widthCalculator.
     */
    fun setItemWidth(fullWidth: Boolean) {
        val activity = FragmentComponentManager.findActivity(context) as Activity
        binding.group.apply {
            (this as ConstraintLayout).layoutParams = this.layoutParams.apply {
                width = if (fullWidth && isTablet!!.not()) {
                    if (cachedScreenWidth == -1) {
                        val size = Point()
                        activity.windowManager.defaultDisplay.getSize(size)
                        cachedScreenWidth = size.x - DimensionUtils.dpToPx(32)
                    }
                    cachedScreenWidth
                } else {
                    widthCalculator.calculateWidth(activity)
                }
            }
        }
    }

    /**
     * Shared by every StoreItemView instance and kept for the life of the process.
     */
    companion object {
        private var isTablet: Boolean? = null
        private val widthCalculator = ItemWidthCalculator(18, 0)
        private var cachedAltWidth = -1
        private var cachedScreenWidth = -1
    }
}

/** The card's views under the name the discover list's row layout (app.discover3.LocationState) reads them by. */
val StoreItemView.binding: ScreenViewBinding get() = binding()
