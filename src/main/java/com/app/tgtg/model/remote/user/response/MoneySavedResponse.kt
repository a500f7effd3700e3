/*
 * Money the user saved: the overall total, plus MonthlyMoneySaved entries that form an empty list
 * when the key is absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoneySavedResponse(
    @SerialName("money_saved_total")
    val moneySavedTotal: Price? = null,
    @SerialName("money_saved_list")
    val moneySavedList: List<MonthlyMoneySaved> = emptyList(),
)
