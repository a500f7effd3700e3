/*
 * Lists two voucher kinds: a user referral or any other kind.
 */
package com.app.tgtg.model.remote.voucher.response

enum class VoucherType {
    USER_REFERRAL,
    OTHER
}
