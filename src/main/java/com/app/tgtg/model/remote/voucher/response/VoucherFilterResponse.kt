package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    val whitelist: List<FilteredStore> = emptyList(),
    val blacklist: List<FilteredStore> = emptyList(),
)
