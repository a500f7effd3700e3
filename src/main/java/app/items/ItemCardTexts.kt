package app.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.app.tgtg.model.remote.item.response.BasicItem
import pricing.PriceFormatter
import utils.DimensionUtils

/** How many of [item] are left, as a card's stock label shows it ("3 left", "Sold out"). */
fun View.getStockText(item: BasicItem): String = DimensionUtils.getStockText(context, item)

/** The background of [item]'s stock label. */
fun getStockBackground(context: Context, item: BasicItem): Drawable? = DimensionUtils.getStockBackground(context, item)

/** [item]'s price as its card shows it. */
@Suppress("UNUSED_PARAMETER")
fun getPriceText(context: Context, item: BasicItem): String = PriceFormatter.formatPrice(item.information.displayPrice, 1)

/** The colour resource of this item's stock label: green while it can be bought, grey once it can't. */
fun BasicItem.stockColorRes(large: Boolean): Int = DimensionUtils.getStockTextColor(this, large)

/** [count] (e.g. of parcels saved today) as a card shows it. */
fun formatSavedCount(count: Int): String = DimensionUtils.formatSoldCount(count)

/** Whether the item can be bought now (BasicItem's own isAvailable, which a member call reaches first). */
val BasicItem.isAvailable: Boolean get() = DimensionUtils.isAvailable(this)

/** Whether [text] is null or blank. */
fun isBlank(text: String?): Boolean = DimensionUtils.isBlank(text)

/** Loads the picture at [url] into [view]. */
fun loadImage(url: String?, view: android.widget.ImageView) = DimensionUtils.loadImage(url, view)

/** Loads the logo at [url] into [view]. */
fun loadLogo(url: String?, view: android.widget.ImageView) = DimensionUtils.loadLogo(url, view)

/** [item]'s status line on a card. */
fun statusText(context: Context, item: BasicItem): String = DimensionUtils.getSubtitle(context, item)

/** The background of [item]'s stock badge. */
fun stockBackground(context: Context, item: BasicItem, large: Boolean): Drawable? = DimensionUtils.getStockBackground(context, item, large)

/** [item]'s stock text (a sentence when [isSentence]). */
fun stockText(context: Context, item: BasicItem, isSentence: Boolean): String = DimensionUtils.getStockText(context, item, isSentence)
