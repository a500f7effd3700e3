/*
 * Body naming a user and an origin for an item call; setUserId fills the user in place and returns
 * the same request.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ItemRequest(
    @SerialName("user_id")
    var userId: String? = null,
    val origin: LatLngInfo? = null,
) {
    fun setUserId(userId: String): ItemRequest = apply { this.userId = userId }
}
