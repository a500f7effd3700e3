package com.app.tgtg.model.remote.item.response

/**
 * The name() and valueOf() lookups use these constant names, so renaming one changes which strings
 * match.
 */
enum class PaymentState {
    RESERVATION_LIFTED,
    MONEY_RETURNED,
    VOUCHER_REINSTATED,
    ZERO_COST
    ;

    companion object {
        // The order screens' names for the first two states: the parcel order's observer calls them
        // RESERVED and DEBITED, the order status view PAYMENT_RELEASED and PAYMENT_REVERSED.
        @JvmField val RESERVED = RESERVATION_LIFTED
        @JvmField val DEBITED = MONEY_RETURNED
        @JvmField val PAYMENT_RELEASED = RESERVATION_LIFTED
        @JvmField val PAYMENT_REVERSED = MONEY_RETURNED
    }
}
