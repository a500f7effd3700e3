/*
 * Discover row whose title comes from the wrapped bucket's bucketTitle, drawn with the
 * discover_mnu_bucket_view layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class MnuBucketRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getTitle() = bucket.bucketTitle
    override fun getLayoutFile() = R.layout.discover_mnu_bucket_view
}
