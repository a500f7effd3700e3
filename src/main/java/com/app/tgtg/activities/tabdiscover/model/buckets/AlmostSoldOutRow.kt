/*
 * Discover row pairing a bucket with an almost-sold-out flag; because it equals nothing, indexOf
 * and contains never find it.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutRow(val bucket: DiscoverBucket, val almostSoldOut: Boolean) : DiscoverRow() {
    override fun getLayoutFile() = R.layout.discover_almost_sold_out_view

    // Never equal to any row, itself included.
    override fun equals(other: Any?): Boolean = false
}
