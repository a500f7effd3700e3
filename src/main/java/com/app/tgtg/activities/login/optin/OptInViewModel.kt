package com.app.tgtg.activities.login.optin

import analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import app.order4.LocationSettingsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.DebugLogger

/**
 * The notification opt-in screen's state: the screen sets the user's answer on the stored user
 * ([userRepository]) and the tracker ([preferences]), then [proceed] sends it to the backend.
 */
class OptInViewModel(
    locationHelper: LocationSettingsHelper,
    val userRepository: UserRepository,
    val preferences: EventTrackingManager,
    notificationManager: NotificationManagerCompat,
) : ViewModel() {

    /**
     * Goes on after the answer: the user's push-notification choice is saved on the backend; the
     * returned job ends when it is (the screen closes then, so that closing does not cancel it).
     */
    fun proceed(): Job =
        viewModelScope.launch {
            userRepository.syncUser().onFailure { DebugLogger.logError(it, "Push opt-in not saved") }
        }
}
