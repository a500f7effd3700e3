/*
 * A suspend function object that delegates the favourite toggle, building a new
 * FavoriteToggleAction on each call, so it keeps no state between calls.
 */
package app.itemview

import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope

/** Adds the shown offer to the user's favourites or takes it off them (in the view model's scope). */
class ItemViewAction(
    private val viewModel: ItemViewViewModel,
    private val item: Item,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FavoriteToggleAction(viewModel, item).toggle()
    }
}
