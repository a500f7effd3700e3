package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The abort call reports only a state string; absent keys decode as null.
 */
@Serializable
data class AbortOrderResponse(
    val state: String? = null,
)
