package com.app.tgtg.model.remote.order

enum class RedeemState {
    OUTSIDE_REDEEM_PERIOD,
    ALREADY_REDEEMED,
    NOT_REDEEMABLE,
    SUCCESS
}
