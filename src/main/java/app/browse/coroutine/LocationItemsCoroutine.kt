/*
 * Fetches one page of items around a caller-given location for the applied filter. On success it
 * stores a copy of the items in the LiveData held by locationItems and records the fetch time in
 * epoch milliseconds; on failure it publishes the exception and ends refreshing.
 */
package app.browse.coroutine

import androidx.lifecycle.MutableLiveData
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import uievents.ValueHolder

suspend fun locationItems(viewModel: BrowseViewModel, location: LatLngInfo, radius: Double, page: Int) {
    // Unlike the browse load, no radius expansion is requested and only response.items is used.
    val request = ListItemRequest.Builder()
        .setFilter(viewModel.filtersRepository.appliedFilter)
        .setUserId(viewModel.userRepository.currentUser().userId!!)
        .setLocation(location)
        .setRadius(radius)
        .setPage(page)
        .setPageSize(viewModel.pageNumber)
        .build()
    val itemsResult =  viewModel.itemRepository.fetchItems(request)
    if (itemsResult.isSuccess) {
        val response = itemsResult.getOrNull()!!
        val itemsList = response.items
        (viewModel.locationItems.value as MutableLiveData<Any>).setValue(ArrayList(itemsList))
        viewModel.lastFetchTime = System.currentTimeMillis()
    }
    if (itemsResult.exceptionOrNull() != null) {
        viewModel.errorLiveData.setValue(ValueHolder(itemsResult.exceptionOrNull()!!))
        viewModel.isRefreshing.setValue(false)
    }
}
