package ap

import com.app.tgtg.model.remote.item.response.BasicItem
import utils.DimensionUtils

/** Whether the item can be bought now (some are left). */
fun BasicItem.isForSale(): Boolean = isAvailable

/** This count (e.g. of parcels saved today) as a card shows it. */
fun Int.getItemLeftValue(): String = DimensionUtils.formatCount(this)
