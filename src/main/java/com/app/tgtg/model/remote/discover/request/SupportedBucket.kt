package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.activities.tabdiscover.model.buckets.BucketFiller
import com.app.tgtg.activities.tabdiscover.model.buckets.DisplayType

/** A kind of bucket the app can show, with the fillers and display types it supports. */
data class SupportedBucket(
    val bucketType: String,
    val fillerTypes: ArrayList<BucketFiller>? = null,
    val displayTypes: ArrayList<DisplayType>? = ArrayList(),
) {
    /** The names sent as the request's supported buckets: the bucket type, its fillers, its display types. */
    val names: List<String>
        get() = listOf(bucketType) + fillerTypes.orEmpty().map { it.name } + displayTypes.orEmpty().map { it.name }
}
