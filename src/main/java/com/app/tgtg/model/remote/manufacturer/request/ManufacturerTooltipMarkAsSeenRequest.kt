/*
 * Body that marks the manufacturer tooltip as seen for the given user id.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerTooltipMarkAsSeenRequest(
    @SerialName("user_id")
    val userId: String? = null,
)
