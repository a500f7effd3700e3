/*
 * Decoded by constant name from payment_state; with BriefOrder's Json, a name not listed here
 * makes decoding fail.
 */
package com.app.tgtg.model.remote.brief

import kotlinx.serialization.Serializable

/**
 * How a refunded or cancelled order's payment was settled: the reservation lifted at the store,
 * the money returned to the original payment, or the voucher used reinstated.
 */
@Serializable
enum class BriefPaymentState {
    REFUNDED_RES_LIFTED,
    REFUNDED_MONEY_RETURNED,
    REFUNDED_VOUCHER_REINSTATED,
}
