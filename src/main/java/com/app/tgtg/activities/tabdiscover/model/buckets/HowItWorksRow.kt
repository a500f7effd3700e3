/*
 * Discover row for the how-it-works layout; showSteps and showHint are fixed at true for every
 * instance.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class HowItWorksRow(val bucket: DiscoverBucket) : DiscoverRow() {
    val showSteps: Boolean = true
    val showHint: Boolean = true

    override fun getLayoutFile() = R.layout.discover_how_does_it_work
}
