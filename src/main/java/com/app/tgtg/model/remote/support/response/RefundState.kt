package com.app.tgtg.model.remote.support.response

/**
 * UNKNOWN gives a value for refund states that none of the named constants cover.
 */
enum class RefundState {
    AUTO_REFUNDED,
    AUTO_REFUND_OFFER_EXPIRED,
    AUTO_REFUND_REFUSED,
    UNKNOWN
    ;

    companion object {
        /** [AUTO_REFUNDED], as the refund choice's reply handler (app.autorefund) names a completed refund. */
        val COMPLETED = AUTO_REFUNDED
    }
}
