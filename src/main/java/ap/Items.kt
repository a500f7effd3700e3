package ap

import com.app.tgtg.model.remote.item.response.BasicItem
import utils.DimensionUtils

/** Whether the item can be bought now (some are left). */
fun BasicItem.isForSale(): Boolean = isAvailable

/** This count (e.g. of parcels saved today) as a card shows it. */
fun Int.getItemLeftValue(): String = DimensionUtils.formatCount(this)

/** A parcel card's description: the item's name. */
fun getItemDescription(context: android.content.Context?, item: BasicItem): String = DimensionUtils.getItemName(context, item)

/** The colour resource of [item]'s status label. */
fun getStatusColorRes(item: BasicItem, large: Boolean): Int = DimensionUtils.getStockTextColor(item, large)

/** Whether the item can be bought now (BasicItem's own isAvailable, which a member call reaches first). */
val BasicItem.isAvailable: Boolean get() = isForSale()

/** Whether this text is null or empty. */
fun String?.isNullOrEmptyText(): Boolean = isNullOrEmpty()

/** Loads the picture at [url] into [view]. */
fun loadImage(url: String?, view: android.widget.ImageView) = DimensionUtils.loadImage(url, view)

/** Loads the logo at [url] into [view]. */
fun loadProfilePic(url: String?, view: android.widget.ImageView) = DimensionUtils.loadLogo(url, view)
