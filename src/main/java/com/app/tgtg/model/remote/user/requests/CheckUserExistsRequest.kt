/*
 * Serializable body with one nullable email that has no default value.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class CheckUserExistsRequest(
    var email: String?
)
