/*
 * Decodes an optional state string from a JSON reply, which stays null if the key is missing.
 */
package com.app.tgtg.model.remote.solbenia.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    @SerialName("state")
    var state: String? = null,
){}
