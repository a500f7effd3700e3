/*
 * A suspend function object that toggles a badge offer's favourite state through the repository,
 * then updates local state.
 */
package app.injection.activities

import app.order4.AppSettings2 as AppSettings
import com.app.tgtg.activities.badges.BadgesViewModel
import com.app.tgtg.activities.badges.draneLorRepository
import com.app.tgtg.activities.badges.itemRepository
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope

/**
 * An offer of a badge's bucket was tapped as favourite: adds it to the user's favourites (or takes it
 * out), and once the call succeeds flips the item's flag and redraws the favourites widgets.
 */
class BadgeItemAction(
    private val viewModel: BadgesViewModel,
    private val item: Item,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing local changes unless setFavorite reports success: on failure the item, the
        // settings flag and the widgets stay as they were.
        if (viewModel.itemRepository.setFavorite(item, null).isSuccess) {
            // Flips the current value, so the flag ends opposite to what it was before this call.
            item.changeFavorite(!item.favorite)
            AppSettings.setFavoritesChanged(true)
            viewModel.draneLorRepository.refreshWidgets()
        }
    }
}
