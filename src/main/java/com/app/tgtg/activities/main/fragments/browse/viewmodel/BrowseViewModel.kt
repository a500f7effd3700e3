/*
 * Keeps the Browse tab's state in fields that its fragments and loaders read and write directly;
 * the view model itself only wires sources and answers small checks. The list, map and count
 * results sit in lazily created MutableLiveData, so each holder is built on its first read, and
 * quaternaryFlow and itemCountData are plain getters onto two of them. Filter changes are relayed
 * into filtersLiveData, and favourite ids come straight from the favourites holder's flow, cast to
 * a list of ids. isStale measures from lastFetchTime: with it still 0, any clock value above 60000
 * ms counts as stale.
 */
package com.app.tgtg.activities.main.fragments.browse.viewmodel

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.continuations.Holder
import app.continuations.UserRepository
import app.dranelor.DraneLorRepository
import app.order4.ActiveFilterState
import app.order4.LocationSettingsHelper
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import config.ExperimentManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uievents.ValueHolder
import java.util.concurrent.TimeUnit

/**
 * The state of the Browse tab's list, map and search: the offers around the search location with
 * the applied filters, page by page (app.browse.coroutine.itemsLoad), the offers around a place on
 * the map (locationItems), the live result count of the filter sheet (itemCount), and favouriting
 * from the list (changeFavorite). Shared by the tab's fragments, one per activity.
 */
class BrowseViewModel(
    val itemRepository: DiscoverRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationSettingsHelper,
    val eventRepository: EventTracker,
    val filtersRepository: ActiveFilterState,
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
    favoritesRepository: Holder,
    val draneLorRepository: DraneLorRepository,
) : ViewModel() {

    /** The page size of the list requests. */
    val pageNumber: Int = 20

    /** The search location of the last list load; fetched again for a first page. */
    var lastLocation: LatLngInfo? = null

    /** When the map's offers last loaded (ms); 0 before any. */
    var lastFetchTime: Long = 0

    /** Set by the tab when a reset made the list load again. */
    var isFetching: Boolean = false

    /** Set by the tab when a reset happened on the map: the list reloads when it shows next. */
    var isInitialized: Boolean = false

    /**
     * Both start without a value, so value reads null and observers get no call until the first
     * write.
     */
    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()

    /** Whether the map's offer list is open. */
    val isFavourite = MutableLiveData<Boolean>()

    /** One-shot load failures (a location or an ApiError kind) for the list and search. */
    val stateEvents = MutableLiveData<ValueHolder>()

    /** One-shot failures of the map's loads (the Throwable). */
    val errorLiveData = MutableLiveData<ValueHolder>()

    /**
     * One-shot events that the list changed (a favourite toggled, or the applied filters replaced anywhere in the
     * app): the list loads again from page one.
     */
    val filtersLiveData = MediatorLiveData<ValueHolder>().apply {
        // Each filter change is wrapped in a new ValueHolder, so even an unchanged filter set
        // reaches observers as a fresh event. The mediator watches the source only while it has an
        // active observer of its own.
        addSource(filtersRepository.filterChanges) { value = ValueHolder(it) }
    }

    /** The offers of the last page loaded ([mapToItemStates]). */
    val itemsLiveData = lazy { MutableLiveData<Any>() }

    /** The offers beyond the search radius that the backend added to a short first page. */
    val mainFlow = lazy { MutableLiveData<Any>() }

    /** Whether the last page and its additions were both empty. */
    val isEmptyState = lazy { MutableLiveData<Boolean>() }

    /** The offers around the place the map shows. */
    val locationItems = lazy { MutableLiveData<Any>() }

    /** [locationItems] (the map's name for it: the offers its markers show). */
    val quaternaryFlow: MutableLiveData<Any> get() = locationItems.value

    /** The filter sheet's result count, as text ("" when it could not be counted). */
    val quinaryFlow = lazy { MutableLiveData<String>() }

    /**
     * A read-only view of quinaryFlow's holder. Reading it creates that holder if nothing has yet,
     * so writers and observers share one instance.
     */
    val itemCountData: LiveData<String> get() = quinaryFlow.value

    /** Whether the tab shows its sold-out toggle. */
    val soldOutToggleVisible = MutableStateFlow(true)

    /** The ids of the user's favourite offers, as favouriting anywhere in the app leaves them. */
    @Suppress("UNCHECKED_CAST")
    val favoriteIds: StateFlow<List<String>> = favoritesRepository.events as StateFlow<List<String>>

    /** The offers that list rows show: the Item kind of [items], in order. */
    fun mapToItemStates(items: List<BasicItem>): ArrayList<Item> = ArrayList(items.filterIsInstance<Item>())

    /** Whether the map's offers are missing or older than a minute. */
    fun isStale(): Boolean = System.currentTimeMillis() - lastFetchTime > TimeUnit.MINUTES.toMillis(1)

    /** How many offers the last page of the Discover tab's search results held. */
    var resultType: search.SearchResultType? = null

    /**
     * Only stores the type for later reads of resultType; the last call wins.
     */
    fun updateResultType(type: search.SearchResultType) {
        resultType = type
    }

    /**
     * Params are passed through unchanged, null included.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        eventTrackingManager.trackEvent(event, params)
    }
}
