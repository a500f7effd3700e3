/*
 * Place search results; the list is null, not empty, when absent.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(
    val locations: List<SearchLocation>? = null,
)
