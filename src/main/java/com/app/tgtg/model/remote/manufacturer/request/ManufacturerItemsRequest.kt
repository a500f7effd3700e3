/*
 * Body asking for manufacturer items for an optional user around an optional origin point.
 */
package com.app.tgtg.model.remote.manufacturer.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val origin: LatLngInfo? = null,
)
