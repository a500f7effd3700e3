/*
 * Decodes a list of servers from the key entries; the list is null when that key is absent.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentListResult(
    val entries: List<Server>? = null,
)
