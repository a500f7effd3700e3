/*
 * Login through a third-party provider: its token, the client os (required) and an optional data
 * source.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    val token: String? = null,
    val os: String,
    @SerialName("data_source")
    val dataSource: String? = null,
)
