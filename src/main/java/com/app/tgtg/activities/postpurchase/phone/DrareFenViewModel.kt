package com.app.tgtg.activities.postpurchase.phone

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
}
