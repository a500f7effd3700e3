package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.dranelor.DraneLorRepository
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.continuations.Holder
import app.continuations.UserRepository
import analytics.EventTrackingManager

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
     * Backed by the holder's events rather than owned here.
     */
    val favoritesList = favoritesRepository.events
    val favoritesLiveData = MutableLiveData<Any>()
    val loading = MutableLiveData<Boolean>().apply { value = false }


    val emptyLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val refreshLiveData = MutableLiveData<Any?>()


    /**
     * Paging state: page counts from 0, 50 items per request, next load starts 10 items before the
     * end.
     */
    var page = 0
    val pageSize = 50

    val prefetchDistance = 10

    /**
     * isLoadingMore guards against overlapping page loads; hasMore starts false until a response
     * says otherwise.
     */
    var isLoadingMore = false
    var hasMore = false
}
