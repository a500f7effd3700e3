/*
 * The outcome of a refund choice. The state falls back to UNKNOWN when the key is absent; the
 * order has no default, so a body without it fails to decode.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.brief.BriefOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefundResponse(
    @SerialName("refund_state")
    val refundState: RefundState = RefundState.UNKNOWN,
    /** The order as the refund choice left it. */
    @SerialName("order")
    val briefOrder: BriefOrder,
)
