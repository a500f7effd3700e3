package com.app.tgtg.activities.seltaria.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.DateFormatter
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import impressions.ImpressionHelper
import app.itemview.ItemTrackingViewModel
import app.order4.LocationSettingsHelper
import analytics.EventTrackingManager
import app.order4.AppSettings2
import app.dranelor.DraneLorRepository

/**
 * Holds the item, loading and dialog state for the flash-sale item screen. Item-view tracking is
 * inherited from ItemTrackingViewModel.
 */
class SeltaRiaItemViewModel(
    val itemRepository: DiscoverRepository,
    eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    private val locationManager: LocationSettingsHelper,
    eventRepository: EventTracker,
    impressionHelper: ImpressionHelper,
) : ItemTrackingViewModel(
    eventTrackingManager, savedStateHandle, eventRepository, impressionHelper
) {

    private val mutableItem = MutableLiveData<BasicItem>()
    /**
     * Exposed as MutableLiveData, so the activity writes these values directly.
     */
    val item: MutableLiveData<BasicItem> = mutableItem

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    private val mutableShowDialog = MutableLiveData<Boolean>()
    /**
     * Set to true when the item id is null or empty.
     */
    val showDialog: MutableLiveData<Boolean> = mutableShowDialog

    /** Whether the screen shows the purchase end, or ([showCountdown]) a countdown to it within its last hour. */
    var showPurchaseEnd = true
    var showCountdown = false
    var itemLoaded = false

    private var countdownJob: Job? = null

    /** The favourites widgets' data, set by the view-model factory: a changed favourite redraws them. */
    lateinit var draneLorRepository: DraneLorRepository

    /** The location helper ([locationManager]), as the flash sale's loader names it. */
    val locationRepository: LocationSettingsHelper get() = locationManager

    fun getMutableLoading(): MutableLiveData<Boolean> = mutableLoading

    fun getMutableItem(): MutableLiveData<BasicItem> = mutableItem

    fun getMutableShowDialog(): MutableLiveData<Boolean> = mutableShowDialog

    /** The item on screen, if one has loaded. */
    fun getCurrentItem(): BasicItem? = mutableItem.value

    /**
     * The card's heart, once it raised [loading] (app.seltaria.SeltaRiaFavoriteRef kind 0): the flash sale's
     * favourite is turned over at the backend, the card shows it and the favourites widgets redraw; the loader goes either way.
     */
    fun changeFavorite() {
        val current = getCurrentItem() as? SeltaRiaItem ?: return
        viewModelScope.launch {
            itemRepository.setFavorite(current, null).onSuccess {
                AppSettings2.setFavoritesChanged(true)
                draneLorRepository.refreshWidgets()
                mutableItem.value = current.copy(favorite = !current.favorite)
            }
            mutableLoading.value = false
        }
    }

    /**
     * While the countdown shows, waits for the purchase end; then the countdown gives way to the
     * purchase end and the item is published again, so the screen shows the sale as over.
     */
    fun startRemainingTimerIfNeeded(item: SeltaRiaItem) {
        countdownJob?.cancel()
        if (!showCountdown) return
        countdownJob = viewModelScope.launch {
            delay(DateFormatter.timeUntil(item.purchaseEnd).coerceAtLeast(0))
            showCountdown = false
            showPurchaseEnd = true
            mutableItem.value = item
        }
    }
}
