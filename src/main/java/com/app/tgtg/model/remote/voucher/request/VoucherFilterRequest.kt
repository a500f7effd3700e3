/*
 * Body naming the user whose voucher store filter is requested; the id may be null.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterRequest(
    @SerialName("user_id")
    val userId: String? = null,
)
