/*
 * Holds the stored-user repository and the tracking manager for the opt-in screen. proceed sends
 * the user on viewModelScope and signals the screen through proceeded when that ends.
 */
package com.app.tgtg.activities.login.optin

import analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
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

    /** Set once the answer is saved (or failed to be): the screen closes then, so that closing does not cancel the save. */
    val proceeded = MutableLiveData<Unit>()

    /** Goes on after the answer: the user's push-notification choice is saved on the backend, then [proceeded] is set. */
    fun proceed(): Job =
        viewModelScope.launch {
            // A failed sync is only logged, and proceeded is set either way, so the screen does
            // not stay open on an error. viewModelScope cancels the coroutine if the view model is
            // cleared before it ends.
            userRepository.syncUser().onFailure { DebugLogger.logError(it, "Push opt-in not saved") }
            proceeded.value = Unit
        }
}
