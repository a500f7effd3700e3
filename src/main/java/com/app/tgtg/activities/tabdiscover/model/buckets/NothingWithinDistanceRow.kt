/*
 * Discover row wrapping a bucket, drawn with the nothing-within-distance layout resource.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NothingWithinDistanceRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile() = R.layout.discover_nothing_within_distance_view
}
