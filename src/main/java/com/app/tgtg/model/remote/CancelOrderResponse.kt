/*
 * Models a cancel-order reply carrying one optional state.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.CancelOrderErrorStateSerializer
import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.Serializable

/**
 * State is decoded through CancelOrderErrorStateSerializer, and a missing key leaves it null.
 */
@Serializable
data class CancelOrderResponse(
    @Serializable(with = CancelOrderErrorStateSerializer::class)
    val state: CancelOrderState? = null,
)
