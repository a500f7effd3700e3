/*
 * Holds the post-purchase steps as a queue and hands them out one at a time. Each completeStep
 * pops the head and emits it on eventFlow, which the activity turns into a screen or into an
 * immediate skip that calls completeStep again. A donation launch gets a shorter queue.
 */
package com.app.tgtg.activities.postpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import purchaseflow.PostPurchaseStep
import app.continuations.UserRepository
import analytics.EventTrackingManager
import analytics.AnalyticsEvent

class PostPurchaseViewModel(
    val savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val userData: UserData = userRepository.userData
    var manufacturerFlag: Boolean = false

    /**
     * There is no replay or buffer, so an emit waits for the collector, and an emit made while
     * nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<PostPurchaseStep>()
    val steps = run {
        val isDonation = savedStateHandle.get<Boolean>("IS_DONATION") ?: false
        // Donations skip the notification and phone steps
        if (isDonation) {
            arrayListOf(
                PostPurchaseStep.EMAIL_EXPLANATION,
                PostPurchaseStep.EMAIL_PROMPT,
                PostPurchaseStep.END,
            )
        } else {
            arrayListOf(
                PostPurchaseStep.NOTIFICATION_EXPLANATION,
                PostPurchaseStep.EMAIL_EXPLANATION,
                PostPurchaseStep.EMAIL_PROMPT,
                PostPurchaseStep.PHONE_EXPLANATION,
                PostPurchaseStep.PHONE_PROMPT,
                PostPurchaseStep.END,
            )
        }
    }

    fun isManufacture() = savedStateHandle.get<Boolean>("IS_MANUFACTURE") ?: false

    val eventFlow = _events.asSharedFlow()

    /** Tracks [event] (a step's screen view). */
    fun trackEvent(event: AnalyticsEvent) = eventTrackingManager.trackEvent(event)

    /** The email prompt is done (its email sent or skipped): the flow goes on as [completeStep]. */
    fun completeEmailPrompt(deniedPermanently: Boolean) = completeStep(deniedPermanently)

    fun completeStep(deniedPermanently: Boolean) {
        viewModelScope.launch {
            // Popping means each step is emitted once; after END the queue is empty and further
            // calls emit nothing. For example, in a purchase flow the first call emits
            // NOTIFICATION_EXPLANATION and leaves five steps.
            val next = steps.removeFirstOrNull() ?: return@launch
            // shouldPrompt is written on the step object just before it is emitted, so handleStep
            // reads this call's value.
            next.shouldPrompt = deniedPermanently
            _events.emit(next)
        }
    }
}
