package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
enum class OrderState {
    ACTIVE,
    PREORDERED,
    AUTHORIZED,
    CAPTURED,
    PAID,
    REDEEMED,
    COLLECTED,
    NOT_COLLECTED,
    UNCOLLECTED,
    UNREDEEMED,
    UNREDEEMED_CHARITY,
    UNREDEEMED_NON_CHARITY,
    CANCELLED,
    AWAITING_CANCELLATION,
    REFUNDED,
    AUTO_REFUNDED,
    REFUNDED_OR_CANCELLED,
    SHIPPED,
    DELIVERED,
    EXPIRED,
    FAILED,
    ABORTED,
    USER_ABORTED,
    UNKNOWN
}
