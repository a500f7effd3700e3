/*
 * Decodes a token response with an access token, a new refresh token and the access-token lifetime
 * in seconds; all three fields are required.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResult (

    @SerialName("access_token")
    val accessToken : String,

    @SerialName("refresh_token")
    val refreshToken : String,

    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Long
)
