/*
 * Chooses where the onboarding goes after the explanation screen and forwards analytics events to
 * the tracker.
 */
package com.app.tgtg.activities.howdoesitwork

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.continuations.UserRepository
import app.order4.LocationSettingsHelper
import navigation.NavigationCommand
import navigation.NavigationEvent

/**
 * The "how it works" screen's state. Opened from the onboarding, it leaves for the main screen when
 * the app may read the device location, otherwise for the location picker.
 */
class HowDoesItWorkViewModel(
    private val locationHelper: LocationSettingsHelper,
    userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The next screen, once. */
    val navigation = MutableLiveData<NavigationEvent>()

    /**
     * Forwards to the tracker unchanged; params may be null.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = eventTrackingManager.trackEvent(event, params)

    fun navigateOnLocationPermission() {
        // With location permission the main screen opens; without it the location picker opens
        // with IS_ONBOARDING set to true. The target is a fully qualified activity name taken from
        // the companion.
        navigation.value = if (locationHelper.hasLocationPermission()) NavigationCommand(MAIN_SCREEN)
        else NavigationCommand(LOCATION_PICKER, bundleOf("IS_ONBOARDING" to true))
    }

    private companion object {
        const val MAIN_SCREEN = "com.app.tgtg.activities.main.MainActivity"
        const val LOCATION_PICKER = "com.app.tgtg.activities.locationpicker.LocationPickerActivity"
    }
}
