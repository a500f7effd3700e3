/*
 * Account deletion body carrying the device's advertising and installation ids, both optional.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(
    @SerialName("advertising_id")
    val advertisingId: String? = null,
    @SerialName("installation_id")
    val installationId: String? = null,
)
