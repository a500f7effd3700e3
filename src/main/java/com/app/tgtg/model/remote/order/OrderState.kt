/*
 * Every state an order can report, from active through delivered, failed and aborted, with UNKNOWN
 * last. Because the order list picks each row's look by ordinal, inserting a constant before
 * DELIVERED moves it from 17 to 18, and its rows then take another look.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * The state of an order. The order matters: the order history's rows (app.order.list.OrderListAdapter) pick their
 * look by ordinal (0 active, 1 collected, 2 and 11 cancelled, 3 unredeemed, 4 not collected, 5 and 6 refunded,
 * 16 shipped, 17 delivered).
 */
@Serializable
enum class OrderState {
    ACTIVE,
    REDEEMED,
    CANCELLED,
    UNREDEEMED,
    NOT_COLLECTED,
    REFUNDED,
    AUTO_REFUNDED,
    PREORDERED,
    AUTHORIZED,
    CAPTURED,
    PAID,
    REFUNDED_OR_CANCELLED,
    COLLECTED,
    UNCOLLECTED,
    UNREDEEMED_CHARITY,
    UNREDEEMED_NON_CHARITY,
    SHIPPED,
    DELIVERED,
    AWAITING_CANCELLATION,
    EXPIRED,
    FAILED,
    ABORTED,
    USER_ABORTED,
    UNKNOWN
}
