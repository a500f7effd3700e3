package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Rating row; only its bucket and layout are defined here.
 */
class RatingRow(val bucket: DiscoverBucket) : DiscoverRow() {
    /** [bucket], as the row's removal (app.ui.callbacks.TaskRunnable kind 28) reads it. */
    val item: DiscoverBucket get() = bucket

    override fun getLayoutFile() = R.layout.discover_rating
}
