/*
 * The refund the user picked for a support case: the refunding_uuid that ConsumerSupportResponse
 * also carries, and a refund type.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null,
    @SerialName("refund_type")
    val refundType: RefundType? = null,
)
