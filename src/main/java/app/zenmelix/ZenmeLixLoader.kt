/*
 * Fetches store information for a preview and posts it on the view model, or posts null and the
 * exception on failure.
 */
package app.zenmelix

import app.seltaria.getUserId
import com.app.tgtg.activities.storeview.ZenmeLixViewModel
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the store information for a store preview and publishes it,
 * or the failure, on the view model.
 */
class ZenmeLixLoader(
    private val model: ZenmeLixViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = model
        // A missing store id or user id returns without posting anything, so observers see no
        // change.
        val storeId = viewModel.storeId ?: return
        val userId = viewModel.userRepository.getUser().getUserId() ?: return
        val storeRepository = viewModel.storeRepository
        val latLng = ZenmeLixViewModel.latLng(viewModel)
        val result = storeRepository.createStore(userId, storeId, latLng)
        if (result.isSuccess) {
            val store = result.getOrNull() as StoreInformation
            viewModel.mutableLatLng.postValue(store)
        }

        // Unlike StoreViewLoader, exceptions thrown by createStore are not caught here and reach
        // the caller.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            viewModel.mutableLatLng.postValue(null)
            viewModel.mutableError.postValue(exception)
        }
    }
}
