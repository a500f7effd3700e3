package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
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

    /** The loaded parcel, as [item] holds it. */
    @Suppress("UNCHECKED_CAST")
    val manufacturerItem: LiveData<ManufacturerItem?>
        get() = _item as LiveData<ManufacturerItem?>

    /** [item] under the name the screen's binding callbacks read it by. */
    @Suppress("UNCHECKED_CAST")
    val itemLiveData: LiveData<BasicItem?>
        get() = _item as LiveData<BasicItem?>

    /** False once the user leaves the screen with its back button. */
    val isActive = MutableLiveData<Boolean>(true)

    /** False once the checkout was opened from the screen. */
    var isIdle = true

    /** Whether the default label shows (not the one of a purchase window that ends within the hour). */
    var showDefaultLabel = true

    /** Whether the parcel's purchase window ends within the hour. */
    var endsWithinHour = false

    /** Whether the parcel was loaded. */
    var isItemLoaded = false

    /** Whether a bottom bar is up: the reserve bar's slide-in then pads the content 26dp more. Nothing on this screen sets it. */
    var hasBottomBar = false

    /** The parcel shown before, to fall back on when loading it again fails. */
    fun getCachedItem(): ManufacturerItem? = _item.value as ManufacturerItem?

    /** The loaded [item] was shown: the screen is tracked with it once; later resumes track it again. */
    fun updateItem(item: ManufacturerItem) {
        if (!hasTrackedAvailability) {
            hasTrackedAvailability = true
            trackScreenItem(item)
        }
    }

    /** [getItemId], as the details screen asks for it. */
    fun itemId(): String? = getItemId()
}
