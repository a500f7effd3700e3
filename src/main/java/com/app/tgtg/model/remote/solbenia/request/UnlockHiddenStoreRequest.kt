/*
 * Serializable request body whose code property is written under the unlock_code key, alongside
 * user_id; both are mutable and nullable.
 */
package com.app.tgtg.model.remote.solbenia.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreRequest(
    @SerialName("unlock_code") var code: String?,
    @SerialName("user_id") var userId: String?
)
