/*
 * A serializable request body carrying an optional user ID under the JSON key user_id.
 */
package com.app.tgtg.model.remote.widgets.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DraneLorRequest(
    @SerialName("user_id")
    val userId: String? = null
)
