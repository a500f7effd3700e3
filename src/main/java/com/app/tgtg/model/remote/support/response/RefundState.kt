package com.app.tgtg.model.remote.support.response

/**
 * UNKNOWN gives a value for refund states that none of the named constants cover.
 */
enum class RefundState {
    AUTO_REFUNDED,
    AUTO_REFUND_OFFER_EXPIRED,
    AUTO_REFUND_REFUSED,
    UNKNOWN
}
