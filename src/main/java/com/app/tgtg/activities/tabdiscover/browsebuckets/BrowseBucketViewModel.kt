/*
 * Holds the state of one discover bucket opened in full: the repositories and trackers it is built
 * with, the bucket's filler type and page size, and live data for the bucket, loading, load
 * completion and favourite changes. The class has no logic of its own. Its live data fields are
 * public and mutable, and fillerType and nextToken are plain vars, so code outside the class sets
 * them and the screen observes them.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.dranelor.DraneLorRepository
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import uievents.ValueHolder

/**
 * The state of a discover bucket opened with "see all": the bucket of [fillerType] around the
 * search location, loaded by bravenor.support.loadBucketCoroutine into [bucketLive].
 */
class BrowseBucketViewModel(
    val repository: DiscoverRepository,
    val eventTracker: EventTracker,
    val analytics: EventTrackingManager,
    val favoritesNotifier: DraneLorRepository,
) : ViewModel() {

    /** The filler type of the bucket shown; nothing loads without one. */
    var fillerType: String? = null

    /** How many of the bucket's offers to ask for; null for the backend's page size. */
    var nextToken: Int? = null

    /**
     * The loaded bucket; it holds nothing until a load posts one.
     */
    val bucketLive = MutableLiveData<DiscoverBucket>()

    /** True once a load answered. */
    val loaded = MutableLiveData<Boolean>()

    /**
     * Whether a load is in progress. It is kept apart from loaded so the screen can tell "running"
     * from "answered".
     */
    val loading = MutableLiveData<Boolean>()

    /** One-shot events of an offer's new favourite state. */
    val favoriteChanged = MutableLiveData<ValueHolder>()
}
