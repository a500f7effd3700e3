package com.app.tgtg.activities.storeview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zenmelix.StoreViewLoader
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.item.StoreInformation
import app.order4.LocationSettingsHelper
import app.continuations.StoreRepository
import app.continuations.UserRepository
import analytics.EventTrackingManager

class StoreViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    val eventTrackingManager : EventTrackingManager,
    val locationManager: LocationSettingsHelper,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableStore = MutableLiveData<StoreInformation?>()
    val store: LiveData<StoreInformation?>
        get() = mutableStore

    /**
     * The Boolean is the favorite state and the Throwable, when present, is the failure of that
     * change; the whole pair is null until a value is posted.
     */
    private val mutableFavorite = MutableLiveData<Pair<Boolean, Throwable?>?>()
    val favorite: LiveData<Pair<Boolean, Throwable?>?>
        get() = mutableFavorite

    val mutableMessage = MutableLiveData<Boolean?>()
    val message: LiveData<Boolean?>
        get() = mutableMessage
    /**
     * Read once at construction, so it stays null if the argument was absent even if set later.
     */
    val storeInformation: StoreInformation? = savedStateHandle["store"]
    val storeId: String? = savedStateHandle["store_id"]
    /**
     * A getter, unlike the fields above, so it re-reads the handle on each access and falls back
     * to false when the key is missing.
     */
    private val isFromDeeplink
        get() = savedStateHandle.get<Boolean>("from_deeplink") ?: false

    /**
     * Set when the store can't be shown (no signed-in user or a failed request), to whether the
     * screen was opened from a deep link.
     */
    val mutableError = MutableLiveData<Boolean?>()
    val error: LiveData<Boolean?>
        get() = mutableError

    /** Requests the store ([storeId], else the passed [storeInformation]'s) from the user's location. */
    fun loadStore() {
        viewModelScope.launch { StoreViewLoader(this@StoreViewModel)(this) }
    }

    companion object {
        @JvmStatic
        fun isFromDeeplink(viewModel: StoreViewModel): Boolean = viewModel.isFromDeeplink
    }

    internal fun stateHandle(): SavedStateHandle = savedStateHandle

    internal fun storeData(): MutableLiveData<StoreInformation?> = mutableStore
}

// The screen's arguments and its store's live data, as the store page's loader and callbacks (app.zenmelix) read them.
val StoreViewModel.savedStateHandle: SavedStateHandle get() = stateHandle()

val StoreViewModel.mutableStore: MutableLiveData<StoreInformation?> get() = storeData()
