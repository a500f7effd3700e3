/*
 * Sends the item's current favorite flag to the server for its item id. Only when the call reports
 * success does it mark favorites as updated in settings and refresh the widgets.
 */
package app.favorites

import app.order4.AppSettings2
import app.continuations.setFavorite
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.favorites.apiService
import com.app.tgtg.activities.main.fragments.favorites.draneLorRepository
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item

suspend fun toggleFavorite(
    viewModel: FragmentFavoritesViewModel,
    item: Item
) {
    viewModel.apiService.setFavorite(
        item.information.itemId,
        SetFavoriteRequest(item.favorite)
    ).onSuccess {
        AppSettings2.setFavoriteUpdated(true)
        viewModel.draneLorRepository.updateWidgets()
    }
}
