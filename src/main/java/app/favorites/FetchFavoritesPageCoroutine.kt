/*
 * Fetches one page of the "Favorites" filler bucket and publishes the outcome through the view
 * model's LiveData, which FavoritesFragment observes. It runs on the IO dispatcher, so each update
 * uses postValue. A success posts the wrapped items, the title and whether more pages may load. A
 * failed result or a thrown exception posts an error type instead. Every path ends with hasMore
 * and loading set to false.
 */
package app.favorites

import ap.isForSale
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.favorites.itemRepository
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.response.Item
import logging.DebugLogger
import states.GenericError
import states.NetworkErrorType as NoConnectionError
import states.UiStateEmpty
import uievents.ValueHolder
import errors.ApiErrorException as ApiException
import app.recycler.BaseItemWrapper
import app.recycler.ItemType2
import java.net.UnknownHostException

// Loads one page of the favorites bucket and publishes the items, title, loading state or error on the view model.
internal suspend fun fetchFavoritesPage(viewModel: FragmentFavoritesViewModel, page: Int) {
    try {
        val result = viewModel.itemRepository.fetchFillerBucket(
            BucketFillerType("Favorites"),
            SingleBucketPaging(page, viewModel.pageSize)
        )

        result.onSuccess { response ->
            response.bucket.let { bucket ->
                DebugLogger.log("bucket:   $bucket")

                // A null item list posts nothing for the list, so the fragment's view stays as it
                // is.
                bucket.items?.let { items ->
                    fun canPaginate() = items.size >= viewModel.pageSize && viewModel.page <= viewModel.prefetchDistance
                    // Paging continues only after a full page while viewModel.page, already
                    // advanced by the caller, is within prefetchDistance. With pageSize 20, a page
                    // of 15 items sets isLoadingMore, and loadPage skips the next scroll request;
                    // 20 items keep it false.
                    viewModel.isLoadingMore = !canPaginate()
                    if (viewModel.page == 0) {
                        viewModel.errorLiveData.postValue(items.any { it.isForSale() })
                    }
                    (items.map {
                        // Each item is wrapped as BASE_ITEM. An empty list is still posted, so the
                        // fragment can show its empty state.
                        BaseItemWrapper(
                            it as Item,
                            ItemType2.BASE_ITEM,
                        )
                    })
                        .let { viewModel.favoritesLiveData.postValue(ValueHolder(it)) }
                }
                bucket.title?.let {
                    viewModel.refreshLiveData.postValue(it)
                }
            }

            viewModel.hasMore = false
            viewModel.loading.postValue(false)
        }

        // An ApiException becomes the empty UI state, an unknown host becomes the no-connection
        // error, and anything else a generic error; the fragment passes it to showError.
        result.onFailure { error ->
            viewModel.emptyLiveData.postValue(
                ValueHolder(
                    when (error) {
                        is ApiException -> UiStateEmpty
                        is UnknownHostException -> NoConnectionError
                        else -> GenericError
                    }
                )
            )
            viewModel.hasMore = false
            viewModel.loading.postValue(false)
        }
    }
    catch (error: Throwable) {
        // Exceptions thrown outside the result, such as a failed cast to Item, get the same
        // mapping and also end the loading state.
        viewModel.hasMore = false
        viewModel.loading.postValue(false)
        viewModel.emptyLiveData.postValue(
            ValueHolder(
                when (error) {
                    is ApiException -> UiStateEmpty
                    is UnknownHostException -> NoConnectionError
                    else -> GenericError
                }
            )
        )
    }
}
