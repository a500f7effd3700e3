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
