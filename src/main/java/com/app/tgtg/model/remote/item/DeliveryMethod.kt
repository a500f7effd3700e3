/*
 * How a store gets orders to users: home delivery, a service point, or both.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
enum class DeliveryMethod {
    ONLY_DELIVERY,
    ONLY_SERVICE_POINT,
    BOTH_DELIVERY_AND_SERVICE_POINT
}
