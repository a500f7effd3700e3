/*
 * Sale states an item can be in, from AVAILABLE through PAUSED.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class ItemState {
    AVAILABLE,
    FEW_LEFT,
    SOLD_OUT,
    SALES_ENDED,
    INACTIVE_TODAY,
    INACTIVE_FUTURE,
    PAUSED
}
