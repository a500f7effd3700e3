/*
 * Holds the favourites tab's state: LiveData for the list, loading, empty, error and refresh
 * signals, paging counters, and the favourites event stream taken from the holder passed in. The
 * repositories and the API stay private. Internal functions of the same names expose them, and
 * top-level extension properties turn those into property reads for code outside the class.
 * Analytics calls go through trackEvent to the tracking manager.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.dranelor.DraneLorRepository
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.continuations.Holder
import app.continuations.UserRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import uievents.ValueHolder

class FragmentFavoritesViewModel(
    private val itemRepository: DiscoverRepository,
    favoritesRepository: Holder,
    private val apiService: ApiService,
    private val eventRepository: EventTracker,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val draneLorRepository: DraneLorRepository
) : ViewModel() {

    /**
     * Read once at construction from the holder's events; the holder itself is not kept.
     */
    val favoritesList = favoritesRepository.events

    /** [favoritesList], as the favourites tab collects it to reload its first page. */
    val refreshFavoritesFlow get() = favoritesList
    val favoritesLiveData = MutableLiveData<ValueHolder>()
    /**
     * Starts as false, so an observer sees a not-loading state before any load runs.
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }


    val emptyLiveData = MutableLiveData<ValueHolder>()
    val errorLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<String>()


    var page = 0
    val pageSize = 50

    val prefetchDistance = 10

    var isLoadingMore = false
    var hasMore = false

    /** Tracks [event] of the favourites tab with [params]. */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        eventTrackingManager.trackEvent(event, params)
    }

    /**
     * An extension property cannot read a private member, so each extension below calls one of
     * these functions; inside the class, the name with parentheses resolves to the function, not
     * the property.
     */
    internal fun itemRepository(): DiscoverRepository = itemRepository

    internal fun apiService(): ApiService = apiService

    internal fun eventRepository(): EventTracker = eventRepository

    internal fun userRepository(): UserRepository = userRepository

    internal fun draneLorRepository(): DraneLorRepository = draneLorRepository
}

// The repositories and the API, as the favourites tab, its page load and its heart toggle (app.favorites) read them.
val FragmentFavoritesViewModel.itemRepository get() = itemRepository()

val FragmentFavoritesViewModel.apiService get() = apiService()

val FragmentFavoritesViewModel.eventRepository get() = eventRepository()

val FragmentFavoritesViewModel.userRepository get() = userRepository()

val FragmentFavoritesViewModel.draneLorRepository get() = draneLorRepository()
