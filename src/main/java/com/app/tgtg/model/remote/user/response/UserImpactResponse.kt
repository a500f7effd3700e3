/*
 * The user's impact: bags saved, money saved, the drano_nia total and an optional order list. The
 * first three are var, so they can change after decoding.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserImpactResponse(
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0,
    @SerialName("money_saved")
    var moneySaved: Price? = null,
    @SerialName("drano_nia")
    var dranoNia: Double = 0.0,
    @SerialName("order_list")
    val orderList: List<Order>? = null,
)
