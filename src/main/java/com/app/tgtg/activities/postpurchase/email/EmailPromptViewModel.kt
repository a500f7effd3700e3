package com.app.tgtg.activities.postpurchase.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.SendOrderEmailContinuation
import kotlinx.coroutines.launch
import api.ApiService
import analytics.EventTrackingManager

/**
 * Holds the dependencies only; it declares no state or methods of its own.
 */
class EmailPromptViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val apiService: ApiService,
) : ViewModel()
{
    internal fun eventTrackingManager(): EventTrackingManager = eventTrackingManager

    internal fun apiService(): ApiService = apiService
}

// The tracking and the API, as the email sending (app.callbacks.SendOrderEmailContinuation) reads them.
val EmailPromptViewModel.eventTrackingManager get() = eventTrackingManager()

val EmailPromptViewModel.apiService get() = apiService()

/**
 * Sends the order's confirmation to [email] (the order [receiptId]); [nextScreen] runs once the
 * backend took it, [onError] with the failure otherwise.
 */
fun EmailPromptViewModel.saveEmail(receiptId: String?, email: String, nextScreen: () -> Any?, onError: (Throwable) -> Unit) {
    viewModelScope.launch {
        SendOrderEmailContinuation(this@saveEmail, receiptId ?: return@launch onError(IllegalArgumentException("no receipt id")), email, { nextScreen() }, onError)()
    }
}
