/*
 * Holds one offer screen's data as LiveData that the screen observes, on top of the tracking in
 * ItemTrackingViewModel. The shown offer is itemData, or, before any load, the "item" kept in the
 * SavedStateHandle. bindItem sends the availability and screen events once for the whole life of
 * the view model. updateItem keeps a single coroutine that publishes the offer again when its
 * purchase window closes.
 */
package com.app.tgtg.activities.itemview

import analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.continuations.UserRepository
import app.dranelor.DraneLorRepository
import app.itemview.ItemTrackingViewModel
import app.order4.LocationSettingsHelper
import charity.CharityRepository
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import impressions.ImpressionHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.DateFormatter

/**
 * The offer screen's state: the offer of the "item_id" it was opened with, loaded by
 * app.itemview.ItemLoadAction (with suggestions when it is sold out), favouriting
 * (app.itemview.FavoriteToggleAction), and the screen and availability events, each sent once.
 */
class ItemViewViewModel(
    val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    val locationManager: LocationSettingsHelper,
    val draneLorRepository: DraneLorRepository,
    val charityRepository: CharityRepository,
    eventRepository: EventTracker,
    impressionHelper: ImpressionHelper,
) : ItemTrackingViewModel(eventTrackingManager, savedStateHandle, eventRepository, impressionHelper) {

    val loadingData = MutableLiveData<Boolean>()

    /** Set when a load failed: true when an offer is at hand to keep showing ([getDescription]). */
    val emptyDescriptionData = MutableLiveData<Boolean>()

    val itemData = MutableLiveData<BasicItem>()

    /**
     * A read-only view of itemData, so observers cannot publish into it.
     */
    val item: LiveData<BasicItem> get() = itemData

    /** True once an offer has loaded. */
    val errorData = MutableLiveData<Boolean>()

    /** Offers suggested in place of a sold-out one. */
    val blockedData = MutableLiveData<List<BasicItem>>()

    /** The offer's favourite state after the user changed it. */
    val downloadResultData = MutableLiveData<Boolean>()

    /** Whether the purchase window closes in more than an hour ([isEndingSoon] otherwise). */
    var isRegular = true
    var isEndingSoon = false
    var isLoaded = false
    var hasBottomBar = false

    /**
     * The pending timer of updateItem; at most one runs, because every call cancels the one before
     * it.
     */
    private var windowJob: Job? = null

    /** The offer the screen can show: the loaded one, else the one it was opened with. */
    fun getDescription(): BasicItem? = itemData.value ?: savedStateHandle.get<BasicItem>("item")

    /** Sends the events of a shown offer: its availability and the screen once each, and an impression. */
    fun bindItem(item: BasicItem, available: Boolean) {
        // The flags last as long as the view model, so a rebind after a rotation sends neither
        // event again; the impression below is sent at every bind.
        if (!hasTrackedAvailability) {
            hasTrackedAvailability = true
            trackAvailability(item, available)
        }
        if (!hasTrackedScreen) {
            hasTrackedScreen = true
            trackScreenItem(item)
        }
        trackImpression(item, null)
    }

    /**
     * Follows a loaded offer whose purchase window is ending: when it closes, the offer is published
     * again with [isEndingSoon] cleared, so the screen shows it as closed.
     */
    fun updateItem(item: Item) {
        // Cancelling first also stops an earlier offer's timer when the new offer is not ending
        // soon.
        windowJob?.cancel()
        if (!isEndingSoon) return
        windowJob = viewModelScope.launch {
            // A window that has already closed gives a negative wait, clamped to 0, so the offer
            // is published again at once; a window ending in 90 s waits 90000 ms. viewModelScope
            // runs on the main thread, so setting value below is allowed.
            delay(DateFormatter.timeUntil(item.purchaseEnd).coerceAtLeast(0))
            isEndingSoon = false
            itemData.value = item
        }
    }
}
