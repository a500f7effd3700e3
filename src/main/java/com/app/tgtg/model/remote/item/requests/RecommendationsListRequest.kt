/*
 * Body of a recommendations request: who asks, what kind, around which origin and radius, for
 * which item, with sorting, a stock option, excluded ids and a cap. The kind and the sorting are
 * plain strings, so a RecommendationType or SortingType is sent as its name in text.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendationsListRequest(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("recommendation_type")
    val recommendationType: String? = null,
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("item_id")
    val itemId: String? = null,
    val sorting: String? = null,
    @SerialName("item_stock_option")
    val itemStockOption: String? = null,
    @SerialName("store_location")
    val storeLocation: LatLngInfo? = null,
    @SerialName("excluded_item_ids")
    val excludedItemIds: List<String>? = null,
    val limit: Int? = null,
)
