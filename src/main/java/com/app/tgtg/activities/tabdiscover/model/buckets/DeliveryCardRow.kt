/*
 * Discover row wrapping a bucket for the delivery card layout, with a blank title override.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DeliveryCardRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getTitle() = ""

    override fun getLayoutFile() = R.layout.discover_delivery_card
}
