/*
 * The redeem reply, carrying only the resulting state, null when absent.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.RedeemState
import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponse(
    val state: RedeemState? = null,
)
