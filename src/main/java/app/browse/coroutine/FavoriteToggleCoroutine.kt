/*
 * Asks the item repository to set the favorite and, only if that succeeds, toggles the local item,
 * flags the favorites change in settings, tracks analytics, refreshes a repository and posts the
 * new flag to filtersLiveData; a failed result changes nothing.
 */
package app.browse.coroutine

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import uievents.ValueHolder
import app.order4.AppSettings2 as AppSettings

suspend fun favoriteToggle(viewModel: BrowseViewModel, item: Item) {
    val favoriteResult = viewModel.itemRepository.setFavorite(item, null)
    if (favoriteResult.isSuccess) {
        item.changeFavorite(!item.favorite)
        AppSettings.setFavoritesChanged(true)
        // Reads the flag after the toggle, so only additions to favorites are tracked.
        if (item.favorite) {
            viewModel.eventTrackingManager.trackEvent(
                AnalyticsEvent.ACTION_ADD_TO_FAVORITES, AnalyticsParam.SOURCE, "List"
            )
        }
        viewModel.draneLorRepository.refresh()
        viewModel.filtersLiveData.setValue(ValueHolder(item.favorite))
    }
}
