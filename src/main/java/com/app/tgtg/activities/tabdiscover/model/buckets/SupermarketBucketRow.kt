/*
 * Discover row wrapping a bucket, held here as storeBucket, drawn with the supermarket bucket
 * layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class SupermarketBucketRow(val storeBucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int {
        return R.layout.discover_supermarket_bucket_view
    }
}
