/*
 * Computes the result count for the filter being edited: it makes sure a location is known, then
 * asks the repository for store items and writes the result as text into the LiveData held by
 * quinaryFlow. Location failures post a loading-state error and cancel the caller's scope instead
 * of throwing.
 */
package app.browse.coroutine

import androidx.lifecycle.MutableLiveData
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import utils.DimensionUtils
import filters.sheet.LocationError
import states.UiStateLoading
import uievents.ValueHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun itemCount(viewModel: BrowseViewModel, coroutineScope: CoroutineScope) {
    try {
        if (viewModel.lastLocation == null) {
            viewModel.lastLocation = viewModel.locationManager.fetchLocation()
            if (viewModel.lastLocation == LatLngInfo(0.0, 0.0) || viewModel.lastLocation == null) {
                viewModel.stateEvents.postValue(ValueHolder(UiStateLoading(LocationError.NO_LOCATION)))
                viewModel.lastLocation = null
                // cancel() does not stop this code at once; the cleared lastLocation makes the
                // elvis check below return before any request is built.
                coroutineScope.cancel()
            }
        }
    } catch (e: Throwable) {
        viewModel.stateEvents.postValue(ValueHolder(UiStateLoading(LocationError.LOCATION_FAILED)))
        coroutineScope.cancel()
    }

    val lastLocation = viewModel.lastLocation ?: return

    // Uses editedFilter, not appliedFilter, with page 0 and the default radius; a null userId
    // throws out of this function, since this is outside the try.
    val request = ListItemRequest.Builder()
        .setFilter(viewModel.filtersRepository.editedFilter)
        .setUserId(viewModel.userRepository.currentUser().userId!!)
        .setLocation(lastLocation)
        .setRadius(DimensionUtils.defaultRadius())
        .setPage(0)
        .setPageSize(viewModel.pageNumber)
        .build()

    val itemCountResponse = viewModel.itemRepository.fetchStoreItems(request)
    if (itemCountResponse.isSuccess) {
        (viewModel.quinaryFlow.value as MutableLiveData<String>).setValue(itemCountResponse.getOrNull().toString())
    }
    // A failed fetch sets the count text to an empty string.
    if (itemCountResponse.exceptionOrNull() != null) {
        (viewModel.quinaryFlow.value as MutableLiveData<String>).setValue("")
    }
}

/** [itemCount] as a block for a launch in [viewModel]'s scope; the scope it runs in is the one it may cancel. */
class ItemCountCoroutine(private val viewModel: BrowseViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) = itemCount(viewModel, coroutineScope)
}
