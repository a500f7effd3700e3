package com.app.tgtg.activities.seltaria.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.app.tgtg.model.remote.item.response.BasicItem
import datasource.DiscoverRepository
import app.continuations.EventTracker
import impressions.ImpressionHelper
import app.itemview.ItemTrackingViewModel
import app.order4.LocationSettingsHelper
import tracking.EventTrackingManager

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

}
