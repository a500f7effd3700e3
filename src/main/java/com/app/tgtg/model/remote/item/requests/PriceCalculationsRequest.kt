/*
 * Body of a price calculation request: the user and how many units, one by default.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceCalculationsRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val quantity: Int = 1,
)
