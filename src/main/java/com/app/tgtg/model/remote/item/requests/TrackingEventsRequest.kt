/*
 * A batch of tracking events sent together under an optional user id; the events list is required.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val events: List<TrackingEventRequest>,
)
