/*
 * Body asking for one page of a single bucket's items around origin within radius; radius and
 * paging have no defaults.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketRequest(
    @SerialName("origin")
    val location: LatLngInfo? = null,
    val radius: Double,
    @SerialName("user_id")
    val userId: String? = null,
    val paging: SingleBucketPaging,
    val bucket: BucketFillerType? = null,
)
