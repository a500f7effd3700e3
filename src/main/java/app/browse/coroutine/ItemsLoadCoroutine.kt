/*
 * Loads one page of browse items for the applied filter, refreshing the device location first when
 * needed, and publishes the nearby items, the expanded-radius items and an empty-state flag to the
 * view model's LiveData. Each path ends with isLoading false. Failures become state events:
 * network versus generic errors from the result, and location errors mapped by permission and the
 * saved location label.
 */
package app.browse.coroutine

import androidx.lifecycle.MutableLiveData
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import filters.sheet.LocationError
import kotlinx.coroutines.cancel
import states.GenericError
import states.NetworkErrorType as NoInternetError
import states.UiStateEmpty
import states.UiStateError
import states.UiStateLoading
import uievents.ValueHolder
import vc.LocationException
import app.order4.AppSettings2 as AppSettings
import kotlinx.coroutines.CoroutineScope
import java.net.UnknownHostException

suspend fun itemsLoad(
    coroutineScope: CoroutineScope,
    viewModel: BrowseViewModel,
    radius: Double,
    page: Int
) {
    try {
        // The first page always refreshes the location
        if (page == 1 || viewModel.lastLocation == null) {
            viewModel.lastLocation = viewModel.locationManager.fetchLocation()
            // A (0.0, 0.0) fix is treated the same as no fix at all.
            if (viewModel.lastLocation == LatLngInfo(0.0, 0.0) || viewModel.lastLocation == null) {
                viewModel.stateEvents.postValue(ValueHolder(UiStateLoading(LocationError.LOCATION_UNAVAILABLE)))
                viewModel.isLoading.postValue(false)
                viewModel.lastLocation = null
                // Scope cancellation takes effect at the next suspension, so lastLocation!! below
                // throws on the null first, which the Throwable catch absorbs.
                coroutineScope.cancel()
            }
        }

        // Requests radius expansion; the response carries a separate itemsExpandedRadius list,
        // which is published to mainFlow below.
        val items = viewModel.itemRepository.fetchItems(
            ListItemRequest.Builder()
                .setFilter(viewModel.filtersRepository.appliedFilter)
                .setUserId(viewModel.userRepository.currentUser().userId!!)
                .setLocation(viewModel.lastLocation!!)
                .setRadius(radius)
                .setPage(page)
                .setPageSize(viewModel.pageNumber)
                .setExpandRadiusIfNotEnoughItems(true)
                .build()
        )
        if (items.isSuccess) {
            // The empty state is true only when both lists are empty, e.g. 0 nearby and 3 expanded
            // items gives false.
            val response = items.getOrNull()!!
            (viewModel.isEmptyState.value as MutableLiveData<Boolean>)
                .setValue(response.items.isEmpty() && response.itemsExpandedRadius.isEmpty())
            (viewModel.itemsLiveData.value as MutableLiveData<Any>).setValue(viewModel.mapToItemStates(response.items))
            (viewModel.mainFlow.value as MutableLiveData<Any>).setValue(viewModel.mapToItemStates(response.itemsExpandedRadius))
            viewModel.isLoading.setValue(false)
        }
        val error = items.exceptionOrNull()
        if (error != null) {
            // An UnknownHostException maps to NoInternetError; any other failure maps to
            // GenericError.
            viewModel.stateEvents.postValue(
                if (error is UnknownHostException) {
                    ValueHolder(NoInternetError)
                } else {
                    ValueHolder(GenericError)
                }
            )
            viewModel.isLoading.setValue(false)
        }
    } catch (e: LocationException) {
        viewModel.stateEvents.postValue(
            when {
                e.permissionDenied -> ValueHolder(UiStateEmpty)
                // Without a permission denial, a saved label equal to "No selected location",
                // ignoring case, gives UiStateError; any other label gives LOCATION_ERROR.
                AppSettings.locationLabel().equals("No selected location", true) -> ValueHolder(UiStateError)
                else -> ValueHolder(UiStateLoading(LocationError.LOCATION_ERROR))
            }
        )
        viewModel.isLoading.setValue(false)
    } catch (e: Throwable) {
        // Catches the exception from a missing location and any other failure, including
        // cancellation at a suspension point, and only ends the loading state.
        viewModel.isLoading.setValue(false)
    }
}
