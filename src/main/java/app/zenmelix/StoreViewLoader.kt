/*
 * Fetches a store for StoreViewModel and reports the outcome through its live data: the store on
 * success, or null plus an error flag on any failure. A location is looked up first when permitted
 * and passed to the repository along with the user id and store id.
 */
package app.zenmelix

import app.seltaria.getUserId
import app.location.CurrentLocationAction
import com.app.tgtg.activities.storeview.StoreViewModel
import com.app.tgtg.activities.storeview.mutableStore
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.order4.getLocationSource

/**
 * Loads the store for [StoreViewModel], using the current location when it may be used,
 * and publishes the store or the error on the view model.
 */
class StoreViewLoader(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // An explicit store id wins over the one in already loaded store information; with
            // neither, nothing is posted.
            val maybeStoreId = viewModel.storeId ?: viewModel.storeInformation?.storeId
            if (maybeStoreId == null) return

            val latLng: LatLngInfo? =
                if (viewModel.locationManager.getLocationSource().canUseLocation()) {
                    val locationSource = viewModel.locationManager.getLocationSource()
                    // The location lookup runs on the default dispatcher and may yield null.
                    withContext(Dispatchers.Default) {
                        CurrentLocationAction(locationSource).invoke(this)
                    }
                } else {
                    viewModel.mutableMessage.postValue(true)
                    null
                }

            // The message flag is true whenever no location is available, so when location cannot
            // be used true is posted twice.
            viewModel.mutableMessage.postValue(latLng == null)

            val userId = viewModel.userRepository.getUser().getUserId()
            if (userId == null) {
                // The error value is whether the screen was opened from a deeplink, not the
                // exception itself.
                viewModel.mutableError.postValue(StoreViewModel.isFromDeeplink(viewModel))
                return
            }

            val storeRepository = viewModel.storeRepository
            val result = storeRepository.createStore(userId, maybeStoreId, latLng)
            if (result.isSuccess) {
                viewModel.mutableStore.postValue(result.getOrNull() as StoreInformation)
            }

            val e = result.exceptionOrNull()
            if (e != null) {
                viewModel.mutableStore.postValue(null)
                viewModel.mutableError.postValue(StoreViewModel.isFromDeeplink(viewModel))
            }
        } catch (e: Throwable) {
            viewModel.mutableStore.postValue(null)
            viewModel.mutableError.postValue(StoreViewModel.isFromDeeplink(viewModel))
        }
    }
}
