/*
 * Discover row wrapping a bucket for the donation layout; enabled is false for every instance and
 * the title is blank.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DonationRow(val bucket: DiscoverBucket) : DiscoverRow() {
    val enabled: Boolean = false
    override fun getTitle() = ""
    override fun getLayoutFile() = R.layout.discover_donation_view
}
