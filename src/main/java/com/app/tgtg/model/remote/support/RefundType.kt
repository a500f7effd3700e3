/*
 * Enumerates three refund outcomes: voucher, original payment, or refusal.
 */
package com.app.tgtg.model.remote.support

enum class RefundType {
    VOUCHER, ORIGINAL_PAYMENT, REFUSE_REFUND
}
