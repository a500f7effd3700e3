/*
 * Serializable holder for one optional string, read and written under the key filler_type.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when filler_type is absent.
 */
@Serializable
data class BucketFillerType(
    @SerialName("filler_type") val fillerType: String? = null,
)
