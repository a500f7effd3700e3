/*
 * Item kinds; each item subclass defaults its itemType to one of these.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class ItemType {
    MAGIC_BAG,
    MANUFACTURER,
    FLASH_SALES,
    CHARITY
}
