/*
 * Holds what both survey pages share: the list of screens and pass-throughs to the user repository
 * and event tracking. The screens list is read once from the user settings at construction, so
 * later changes to the settings are not seen while this view model lives. Both pages get this same
 * instance from the activity.
 */
package com.app.tgtg.activities.demographics

import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import app.continuations.UserRepository
import com.app.tgtg.model.remote.DemographicsScreens

/**
 * The demographics survey (gender, birth date, diet) and its thanks screen: the answers go to the
 * backend through [userRepository]; each answer or close is tracked with its question.
 */
class DemographicsViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The survey's pages: those the user settings still list, in their order. */
    val screens: List<DemographicsScreens> = userRepository.getUserSettings().demographicScreens

    /** The user repository, as the thanks screen names it when it clears the survey screens left to show. */
    val demographicsManager: UserRepository
        get() = userRepository

    /**
     * Passes the event and its parameters straight to the manager. track and trackEvent call two
     * different manager methods.
     */
    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = eventTrackingManager.track(event, params)

    /** As [track]. */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = eventTrackingManager.trackEvent(event, params)
}
