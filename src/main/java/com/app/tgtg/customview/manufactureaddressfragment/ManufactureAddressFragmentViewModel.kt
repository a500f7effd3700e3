/*
 * Hands analytics events for the address screen to the event tracking manager, and holds a user
 * repository that no shown method uses.
 */
package com.app.tgtg.customview.manufactureaddressfragment

import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import app.continuations.UserRepository
import java.io.Serializable

class ManufactureAddressFragmentViewModel(
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    fun trackEvent(event:AnalyticsEvent,key:AnalyticsParam,value:Any){
        // The value is cast to Serializable, so a non-serializable value throws ClassCastException
        // here instead of being tracked.
        eventTrackingManager.trackEvent(event,key,value as Serializable)
    }
}
