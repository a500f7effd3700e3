/*
 * One tracking event: a required type, with optional payload, time and date, each carried as a
 * string.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventRequest(
    @SerialName("event_type")
    val eventType: String,
    val payload: String? = null,
    val time: String? = null,
    val date: String? = null,
)
