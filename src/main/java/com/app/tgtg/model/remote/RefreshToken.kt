/*
 * Holds a nullable refresh token, serialized under the JSON key refresh_token.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshToken(
    @SerialName("refresh_token")
    var refreshToken: String? = null,
)
