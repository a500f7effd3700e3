/*
 * One month's savings: month and year as numbers (0 when absent) and the bag count. The original
 * price, the amount spent and the amount saved are each null when absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MonthlyMoneySaved(
    val month: Int = 0,
    val year: Int = 0,
    @SerialName("magic_bag_count")
    val magicBagCount: Int = 0,
    @SerialName("original_price")
    val originalPrice: Price? = null,
    @SerialName("money_spent")
    val moneySpent: Price? = null,
    @SerialName("money_saved")
    val moneySaved: Price? = null,
)
