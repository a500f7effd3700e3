/*
 * Serializable support request body; every field is optional and defaults to null, with userId
 * sent as user_id.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.Serializable as Serializable2
import kotlinx.serialization.SerialName
import app.order.ContactReason

@Serializable2
data class BusinessSupportRequest(
    var message: String? = null,
    var subject: String? = null,
    var reason: ContactReason? = null,
    @SerialName("user_id")
    var userId: String? = null,
)
