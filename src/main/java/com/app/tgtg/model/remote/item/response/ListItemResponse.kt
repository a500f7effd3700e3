/*
 * Item list response: the items found, plus those found by an expanded radius; both lists are
 * empty when absent.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponse(
    val items: List<BasicItem> = emptyList(),
    @SerialName("items_expanded_radius")
    val itemsExpandedRadius: List<BasicItem> = emptyList(),
)
