/*
 * A suspend function object run for one heart tap. It calls setFavorite first, and only when that
 * call succeeds does it redraw the favourites widgets and then reload the feed, in that order.
 */
package app.discover

import app.parcel3.BucketEvent
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import listeners.FavoritesForSaleListener

/**
 * The heart on a Discover card (DiscoverFragmentLambda kind 12, launched on the view model's scope; the last argument
 * is the coroutine's completion, null when launched): the item's favourite is turned over on the backend, then the
 * favourites widgets redraw and the feed loads again, so its favourites row follows; [listener] hears whether favourites are for sale.
 */
class FavoriteToggleTask(
    private val model: DiscoverViewModel,
    private val item: BucketEvent,
    private val listener: FavoritesForSaleListener?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the work runs in whatever coroutine invokes this object.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The item is cast to BasicItem, so a BucketEvent of any other type throws
        // ClassCastException before a request is made. On failure, onSuccess skips both follow-up
        // steps, leaving the widgets and the feed as they were.
        model.itemRepository.setFavorite(item as BasicItem, null).onSuccess { model.draneLorRepository.refreshWidgets(); model.refreshBucket(true, true, false, listener) }
    }
}
