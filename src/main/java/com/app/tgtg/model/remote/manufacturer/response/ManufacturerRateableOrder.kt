/*
 * A rateable manufacturer order's id and item name, both optional.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A manufacturer order the user may still rate in the NPS survey. */
@Serializable
data class ManufacturerRateableOrder(
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("item_name")
    val itemName: String? = null,
) {
    /**
     * Only an alias of orderId, and null when orderId is.
     */
    val id: String?
        get() = orderId
}
