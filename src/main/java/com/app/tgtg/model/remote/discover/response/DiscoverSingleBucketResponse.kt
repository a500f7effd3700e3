/*
 * Reply for one bucket; bucket is required, so a reply without it fails decoding.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketResponse(
    val bucket: DiscoverBucket,
)
