/*
 * Discover row wrapping a bucket for the not-live-here layout; because it equals nothing, list
 * lookups by equality never match it.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NotLiveHereRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile() = R.layout.discover_not_live_here_view

    // Never equal to any row, itself included.
    override fun equals(other: Any?): Boolean = false
}
