/*
 * Reverse lookup result: the place name, null when none comes back.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

@Serializable
data class ReverseLookupResponse(
    val name: String? = null,
)
