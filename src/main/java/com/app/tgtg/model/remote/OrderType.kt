/*
 * Order kinds, decoded from backend JSON by their constant names.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
enum class OrderType {
    MAGICBAG,
    MANUFACTURER,
    CHARITY
}
