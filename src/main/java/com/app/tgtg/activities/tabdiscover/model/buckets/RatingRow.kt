package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Rating row; only its bucket and layout are defined here.
 */
class RatingRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile() = R.layout.discover_rating
}
