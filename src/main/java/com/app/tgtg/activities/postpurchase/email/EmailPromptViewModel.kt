package com.app.tgtg.activities.postpurchase.email

import androidx.lifecycle.ViewModel
import api.ApiService
import analytics.EventTrackingManager

/**
 * Holds the dependencies only; it declares no state or methods of its own.
 */
class EmailPromptViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val apiService: ApiService,
) : ViewModel()
