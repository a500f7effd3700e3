/*
 * Loads the parcel tab's list and sends NPS answers, each in its own viewModelScope coroutine.
 * loadPage fetches the location and asks the discover repository for manufacturer items. It then
 * maps the Result into items or error, and clears loading after either outcome. The paging fields
 * are counters that only the fragment reads and moves. A failure that is neither a missing host
 * nor an empty-state ApiErrorException becomes a retry state whose action calls loadPage again
 * with the same page and adapter.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.continuations.UserRepository
import app.manufacturer.submitRating
import app.order4.LocationSettingsHelper
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.order.OrderRatingItem
import errors.ApiErrorException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import states.ApiError
import states.NetworkErrorType
import states.PaymentOptionsObserver
import states.UiStateEmpty

/**
 * The parcel (manufacturer) tab: the parcels offered near the search location, and the NPS answers
 * of delivered parcel orders. The fragment pages through the list as it scrolls; the backend answers
 * every parcel at once, so the fragment takes an answer shorter than [pageSize] as the last page.
 */
class FragmentManufacturerViewModel(
    val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    val locationManager: LocationSettingsHelper,
    val eventTrackingManager: EventTrackingManager,
    val eventTracker: EventTracker,
    val apiService: ApiService,
) : ViewModel() {

    /**
     * With startPage 0 and maxPages 5, prefetchThreshold comes out as 4, the last of pages 0 to 4.
     */
    val startPage = 0
    val pageSize = 50
    val maxPages = 5

    /** Past this page the list counts as ended. */
    val prefetchThreshold = maxPages - 1

    /** The next page to ask for; the fragment moves it on. */
    var currentPage = startPage
    /**
     * Neither flag is changed here; both start false and are left to the fragment.
     */
    var isLastPage = false
    var reachedEnd = false

    /** The parcels of the last answer. */
    val items = MutableLiveData<List<ManufacturerItem>>()

    val loading = MutableLiveData<Boolean>()

    /** Why the list can't show; null once it can. */
    val error = MutableLiveData<ApiError?>()

    /**
     * Asks for the parcels near the search location. The loading dialog shows only while [adapter]
     * has nothing to show yet; a later page asks for the same list again (the request has no paging).
     */
    fun loadPage(page: Int, adapter: RecyclerView.Adapter<*>) {
        // Worked out before the launch, so the dialog state is set at once. An adapter with 0 rows
        // gives true; one with 12 rows gives false.
        loading.value = adapter.itemCount == 0
        viewModelScope.launch {
            // The cast allows a null location, which goes into the request as it is.
            val origin = locationManager.fetchLocation() as LatLngInfo?
            itemRepository.fetchManufacturerItems(ManufacturerItemsRequest(userRepository.userId(), origin))
                .onSuccess {
                    // Cleared first, so an earlier failure stops showing once an answer arrives.
                    // Entries that are not ManufacturerItem are dropped below.
                    error.value = null
                    items.value = it.items.filterIsInstance<ManufacturerItem>()
                }
                .onFailure {
                    error.value = when {
                        // The checks run in this order, so a missing host wins over any API error.
                        it is UnknownHostException -> NetworkErrorType
                        it is ApiErrorException && it.showEmpty -> UiStateEmpty
                        else -> PaymentOptionsObserver { loadPage(page, adapter) }
                    }
                }
            // Runs after success and failure alike, so the dialog closes after either outcome.
            loading.value = false
        }
    }

    /** Sends the answer of an NPS card (dismissed or answered) as the order's rating. */
    fun submitNps(orderId: String, rating: OrderRatingItem) {
        // No result of the submission comes back to the fragment through this method.
        viewModelScope.launch { submitRating(orderId, rating) }
    }
}
