package ap

import com.app.tgtg.model.remote.item.response.BasicItem

/** Whether the item can be bought now (some are left). */
fun BasicItem.isForSale(): Boolean = isAvailable
