/*
 * How a voucher limits stores: no limit, listed stores only, or all but listed stores. Each value
 * has a label string resource.
 */
package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

@Serializable
enum class FilterType(val filterString: Int) {
    NONE(R.string.voucher_filter_none),
    WHITELIST(R.string.voucher_filter_whitelist),
    BLACKLIST(R.string.voucher_filter_blacklist)
}
