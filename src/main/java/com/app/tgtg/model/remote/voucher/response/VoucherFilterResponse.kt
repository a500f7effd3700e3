/*
 * The stores a voucher allows and the stores it excludes; each array is empty when its key is
 * absent.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    val whitelist: Array<FilteredStore> = emptyArray(),
    val blacklist: Array<FilteredStore> = emptyArray(),
)
