/*
 * Gives DiscoverRepository and its loaders the names they call, each forwarding to the member that
 * does the work: API calls for buckets, item pages, counts and favourites, a loader factory, a
 * state-flow property and the filler bucket fetch. The loader factory flattens each supported
 * bucket's names into one list, in order, before delegating. Nothing here adds state beyond what
 * the forwarded members hold.
 */
package app.continuations

import api.ApiService
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import kotlinx.coroutines.flow.MutableStateFlow
import listeners.FavoritesForSaleListener

// Names DiscoverRepository gives to members that stand elsewhere under other names.

/** One bucket of the feed ([ApiService.discoverSingleBucket]). */
suspend fun ApiService.getSingleBucket(request: DiscoverSingleBucketRequest) = discoverSingleBucket(request)

/** A page of offers ([ApiService.listItems]). */
suspend fun ApiService.getItems(request: ListItemRequest) = listItems(request)

/** How many offers a list request matches ([ApiService.countItems]). */
suspend fun ApiService.getStoreItems(request: ListItemRequest) = countItems(request)

/** Makes an offer a favourite or not ([ApiService.updateFavorite]). */
suspend fun ApiService.setFavorite(itemId: String?, body: SetFavoriteRequest) = updateFavorite(itemId, body)

/** The feed's loader for [supportedBuckets], sent by their names ([SupportedBucket.names]). */
fun DiscoverBucketsLoader(
    repository: DiscoverRepository,
    favoritesSink: FavoritesForSaleListener,
    experiment: Boolean?,
    supportedBuckets: ArrayList<SupportedBucket>,
) = DiscoverBucketsLoader(repository, favoritesSink, experiment, supportedBuckets.flatMap { it.names })

/** The favourite ids the favourites holder's state carries ([Holder.state]). */
internal var MutableStateFlow<Any?>.favoriteIds: Any?
    get() = value
    set(ids) {
        // Setting writes the flow's value directly, so collectors see new ids as an ordinary
        // emission; as with any StateFlow, a value equal to the current one is not emitted again.
        value = ids
    }

/** A filler bucket's page ([DiscoverRepository.fetchFillerBucket]), as the bucket screen's loader names it. */
suspend fun DiscoverRepository.getFillerBucket(type: com.app.tgtg.model.remote.discover.request.BucketFillerType,
    paging: com.app.tgtg.model.remote.discover.request.SingleBucketPaging) = fetchFillerBucket(type, paging)
