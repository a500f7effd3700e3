/*
 * Holds a store preview's arguments, read once from the SavedStateHandle at construction, and
 * exposes the load result and its failure as read-only LiveData over public mutable holders.
 * loadZenmeLix hands this view model and its own coroutine scope to ZenmeLixLoader. The
 * companion's latLng lets outside code reach the private location lookup.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import app.zenmelix.ZenmeLixLoader
import kotlinx.coroutines.coroutineScope
import app.order4.LocationSettingsHelper
import app.order4.getCurrentLocation
import app.continuations.StoreRepository
import app.continuations.UserRepository
import analytics.EventTrackingManager
import app.order4.getLocationSource

class ZenmeLixViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationSettingsHelper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val mutableLatLng = MutableLiveData<StoreInformation?>()
    val latLng: LiveData<StoreInformation?>
        get() = mutableLatLng

    // Returns null when location can't be used or fetching it fails
    private suspend fun fetchLatLngInfo(): LatLngInfo? {
        // The source is checked before any location request, so a source that can't use location
        // is never asked for one.
        if (!locationManager.getLocationSource().canUseLocation())
            return null
        return try {
            locationManager.getLocationSource().getCurrentLocation()
        } catch (cause: Throwable) {
            // Any thrown failure also becomes null, so callers see the same result for a refused
            // lookup and a failed one.
            null
        }
    }

    val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?>
        get() = mutableError
    /**
     * Each key is read only here; a missing key leaves its value null for the life of the view
     * model.
     */
    val storeId: String? = savedStateHandle.get("storeId")
    val displayType: String? = savedStateHandle.get("displayType")
    val fillerType: String? = savedStateHandle.get("fillerType")
    val openedFrom: String? = savedStateHandle.get("openedFrom")

    /** Loads the previewed store ([storeId]) from the user's location into [latLng], or the failure into [error]. */
    suspend fun loadZenmeLix() = coroutineScope { ZenmeLixLoader(this@ZenmeLixViewModel)(this) }

    companion object {
        /**
         * Lets Java callers write ZenmeLixViewModel.latLng(vm) without the Companion qualifier.
         */
        @JvmStatic
        suspend fun latLng(viewModel: ZenmeLixViewModel): LatLngInfo? = viewModel.fetchLatLngInfo()
    }
}
