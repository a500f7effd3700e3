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
}
