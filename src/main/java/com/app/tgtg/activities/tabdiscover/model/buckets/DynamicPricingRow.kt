/*
 * Discover row wrapping a bucket, drawn with the dynamic pricing card layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DynamicPricingRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile() = R.layout.discover_dynamic_pricing_card
}
