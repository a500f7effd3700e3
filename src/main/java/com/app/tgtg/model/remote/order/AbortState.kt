/*
 * Turns the abort call's state string into a fixed set of outcomes.
 */
package com.app.tgtg.model.remote.order

/**
 * How releasing a reserved, unpaid order went (the abort call's state): released, released
 * before, or too late because the order is paid.
 */
enum class AbortState {
    SUCCESS,
    ALREADY_ABORTED,
    CANNOT_ABORT_PAID_ORDER,
    UNKNOWN;

    /**
     * of folds synonyms together: ABORTED and SUCCESS give SUCCESS, and ORDER_ALREADY_PAID counts
     * as CANNOT_ABORT_PAID_ORDER. Null or any other text gives UNKNOWN. Matching is
     * case-sensitive, so "aborted" is UNKNOWN.
     */
    companion object {
        /** The state the abort call answered with ("ABORTED" when the order was just released). */
        fun of(state: String?): AbortState = when (state) {
            "ABORTED", "SUCCESS" -> SUCCESS
            "ALREADY_ABORTED" -> ALREADY_ABORTED
            "CANNOT_ABORT_PAID_ORDER", "ORDER_ALREADY_PAID" -> CANNOT_ABORT_PAID_ORDER
            else -> UNKNOWN
        }
    }
}
