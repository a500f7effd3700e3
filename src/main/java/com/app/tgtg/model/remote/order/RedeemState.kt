package com.app.tgtg.model.remote.order

enum class RedeemState {
    OUTSIDE_REDEEM_PERIOD,
    ALREADY_REDEEMED,
    NOT_REDEEMABLE,
    SUCCESS
    ;

    companion object {
        /** A redeemed order's answer ([SUCCESS]), as the order repository names it. */
        @JvmField val REDEEMED = SUCCESS
    }
}
