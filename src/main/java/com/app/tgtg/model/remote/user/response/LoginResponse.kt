/*
 * Tokens from a successful login, with the access token's lifetime in seconds. All three fields
 * are required, so a reply missing any of them fails to decode.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Long,
)
