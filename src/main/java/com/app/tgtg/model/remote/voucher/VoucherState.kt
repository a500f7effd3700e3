/*
 * The voucher states, each with a label string plus the banner and text colour resources for its
 * badge. Values are encoded by constant name.
 */
package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

@Serializable
enum class VoucherState(val stateString: Int, val bannerColor: Int, val textColor: Int) {
    ACTIVE(R.string.voucher_state_active, R.color.voucher_state_active_banner, R.color.voucher_state_active_text),
    PENDING(R.string.voucher_state_pending, R.color.voucher_state_pending_banner, R.color.voucher_state_pending_text)
}
