/*
 * Manufacturer items as BasicItem kinds; a missing list decodes as empty.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsResponse(
    val items: List<BasicItem> = emptyList(),
)
