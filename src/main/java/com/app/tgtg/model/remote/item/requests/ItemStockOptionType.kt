/*
 * Stock option for item requests; STOCK_ONLY is its only value.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
enum class ItemStockOptionType {
    STOCK_ONLY
}
