/*
 * Body telling whether the user would buy again; the flag is required.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WouldBuyAgainRequest(
    @SerialName("would_buy_again")
    val wouldBuyAgain: Boolean,
)
