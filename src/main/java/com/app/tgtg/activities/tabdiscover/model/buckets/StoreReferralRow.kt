/*
 * Discover row carrying a bucket plus a url string, drawn with the store referral layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class StoreReferralRow(val bucket: DiscoverBucket, val url: String) : DiscoverRow() {
    override fun getLayoutFile(): Int {
        return R.layout.discover_store_referral
    }
}
