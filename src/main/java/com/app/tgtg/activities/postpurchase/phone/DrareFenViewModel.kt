package com.app.tgtg.activities.postpurchase.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import filters.sheet.FilterFactory
import app.continuations.UserRepository
import analytics.EventTrackingManager

/**
 * Tracking manager is a constructor argument only; it is not kept as a property.
 */
class DrareFenViewModel(
    val userRepository: UserRepository,
    eventTrackingManager: EventTrackingManager
): ViewModel() {

    /**
     * Both results are lazy, so their factories run on first access from the fragment's observers.
     */
    val success = lazy(FilterFactory.SUCCESS_FACTORY)
    val error = lazy(FilterFactory.ERROR_FACTORY)

    /** The save's outcome (true once the number is stored), as the save posts it: [success]'s live data. */
    @Suppress("UNCHECKED_CAST")
    val firstStateFlow: Lazy<MutableLiveData<Any?>> get() = success as Lazy<MutableLiveData<Any?>>

    /** The save's error, as the save posts it: [error]'s live data. */
    @Suppress("UNCHECKED_CAST")
    val secondStateFlow: Lazy<MutableLiveData<Any?>> get() = error as Lazy<MutableLiveData<Any?>>
}
