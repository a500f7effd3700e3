/*
 * The user's loyalty card: stamps so far (mutable, 0 when absent) and an expiry date kept as text.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobileUserLoyaltyCard(
    @SerialName("loyalty_stamps")
    var loyaltyStamps: Int = 0,
    @SerialName("expiry_date")
    val expiryDate: String? = null,
)
