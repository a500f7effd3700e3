/*
 * Kinds of price line: subtotal, sales taxes, bag and delivery fees, or UNKNOWN.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

@Serializable
enum class LineType {
    SUBTOTAL,
    SALES_TAXES,
    BAG_FEE,
    DELIVERY_FEE,
    UNKNOWN
}
