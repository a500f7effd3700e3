/*
 * Kinds of recommendation request; ITEM_SOLD_OUT is the only one defined here.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
enum class RecommendationType {
    ITEM_SOLD_OUT
}
