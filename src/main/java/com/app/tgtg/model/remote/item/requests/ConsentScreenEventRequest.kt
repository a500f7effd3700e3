/*
 * Reports a consent screen event for this installation, by its event type string.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentScreenEventRequest(
    @SerialName("event_type")
    val eventType: String? = null,
    @SerialName("installation_id")
    val installationId: String? = null,
)
