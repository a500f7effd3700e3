/*
 * Serializable request body with store_id and user_id keys; both properties are mutable and
 * nullable, with no defaults.
 */
package com.app.tgtg.model.remote.solbenia.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id")
    var storeId: String?,
    @SerialName("user_id")
    var userId: String?
)
