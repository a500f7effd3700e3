/*
 * Body of an order redeem: an optional bag code, and whether non-adult items are accepted (false
 * unless set).
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemOrderRequest(
    @SerialName("magic_bag_code")
    val magicBagCode: String? = null,
    @SerialName("accept_non_adult_items")
    val acceptNonAdultItems: Boolean = false,
)
