package app.browse.coroutine

import androidx.lifecycle.i0_2
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import filters.sheet.LocationError
import ej.CoroutineScopes
import ld.GenericError
import ld.NoInternetError
import ld.UiStateEmpty
import ld.UiStateError
import ld.UiStateLoading
import uievents.ValueHolder
import vc.LocationException
import app.order4.AppSettings
import kotlinx.coroutines.CoroutineScope
import java.net.UnknownHostException
import kotlin.text.t_2

/**
 * Loads one page of items around the current location and publishes both the normal and the
 * expanded-radius lists.
 */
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
            // A (0.0, 0.0) position counts as unavailable, like a null result.
            if (viewModel.lastLocation == LatLngInfo(0.0, 0.0) || viewModel.lastLocation == null) {
                viewModel.stateEvents.l(ValueHolder(UiStateLoading(LocationError.LOCATION_UNAVAILABLE)))
                viewModel.isLoading.l(false)
                // Scope cancellation takes effect at the next suspension; without it,
                // lastLocation!! below could throw on null, which the Throwable catch absorbs.
                CoroutineScopes.cancel(coroutineScope)
            }
        }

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
            val response = items.getOrNull()!!
            (viewModel.isEmptyState.value as i0_2<Boolean>)
                .i(response.items.isEmpty() && response.itemsExpandedRadius.isEmpty())
            (viewModel.itemsLiveData.value as i0_2<Any>).i(viewModel.mapToItemStates(response.items))
            (viewModel.mainFlow.value as i0_2<Any>).i(viewModel.mapToItemStates(response.itemsExpandedRadius))
            viewModel.isLoading.i(false)
        }
        val error = items.exceptionOrNull()
        if (error != null) {
            viewModel.stateEvents.l(
                if (error is UnknownHostException) {
                    ValueHolder(NoInternetError)
                } else {
                    ValueHolder(GenericError)
                }
            )
            viewModel.isLoading.i(false)
        }
    } catch (e: LocationException) {
        viewModel.stateEvents.l(
            when {
                // Denied permission shows the empty state rather than an error.
                e.permissionDenied -> ValueHolder(UiStateEmpty)
                // Case-insensitive comparison against the stored location label.
                t_2.i(AppSettings.locationLabel(), "No selected location", true) -> ValueHolder(UiStateError)
                else -> ValueHolder(UiStateLoading(LocationError.LOCATION_ERROR))
            }
        )
        viewModel.isLoading.i(false)
    } catch (e: Throwable) {
        viewModel.isLoading.i(false)
    }
}
