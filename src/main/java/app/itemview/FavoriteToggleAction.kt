/*
 * Toggles an item's favorite status through the repository and, once that call succeeds, flips the
 * local flag, records the save, publishes the new state, logs additions and refreshes the widget.
 */
package app.itemview

import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.order4.AppSettings2 as AppSettings

class FavoriteToggleAction(
    private val viewModel: ItemViewViewModel,
    private val item: Item,
) {
    suspend fun toggle() {
        viewModel.itemRepository.setFavorite(item, null).onSuccess {
            // The flag flips only on success, so a failed call leaves the item as it was.
            item.changeFavorite(!item.favorite)
            AppSettings.setFavoriteSaved(true)
            viewModel.downloadResultData.value = item.favorite

            if (item.favorite) {
                viewModel.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                    AnalyticsParam.SOURCE,
                    "Item",
                )
            }

            viewModel.draneLorRepository.refreshWidget()
        }
    }
}
