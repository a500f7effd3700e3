package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import impressions.ImpressionHelper
import app.itemview.ItemTrackingViewModel
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.order4.LocationSettingsHelper
import analytics.EventTrackingManager

class ManufacturerItemDetailsViewModel(itemRepository: DiscoverRepository, eventTrackingManager: EventTrackingManager, savedStateHandle: SavedStateHandle, locationManager: LocationSettingsHelper, eventRepository: EventTracker, impressionHelper: ImpressionHelper) : ItemTrackingViewModel(eventTrackingManager, savedStateHandle, eventRepository, impressionHelper) {

    val itemRepository = itemRepository

    val locationManager = locationManager

    /**
     * The item is untyped here; the activity casts it to BasicItem or ManufacturerItem where it
     * reads it.
     */
    val _item = MutableLiveData<Any?>()

    val item: LiveData<Any?>
        get() {
            return _item
        }

    val _loading = MutableLiveData<Any?>()

    /**
     * Loading and error are exposed as MutableLiveData, so callers can also write them; the
     * activity sets the backing fields directly.
     */
    val loading: MutableLiveData<Any?>
        get() {
            return _loading
        }

    val _error = MutableLiveData<Any?>()

    val error: MutableLiveData<Any?>
        get() {
            return _error
        }
}
