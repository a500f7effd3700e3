/*
 * The voucher just added, or null when the reply has none.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherResponse(
    val voucher: Voucher? = null,
)
