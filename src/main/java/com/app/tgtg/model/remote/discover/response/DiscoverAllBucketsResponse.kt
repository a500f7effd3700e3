/*
 * The discover feed reply: its buckets, empty when missing, and an item availability status
 * string.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName("buckets")
    val discoverBuckets: List<DiscoverBucket> = emptyList(),
    @SerialName("item_availability_status")
    val itemAvailabilityStatus: String? = null,
)
