/*
 * Body that sets or clears an item's favourite flag; is_favorite has no default and is always
 * sent.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite")
    val isFavorite: Boolean,
)
