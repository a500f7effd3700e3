/*
 * Fetches the money-saved figures: fetchMoneySaved raises the loading flag, then launches
 * loadMoneySaved in the view model's scope and hands it this view model. Screens observe loading,
 * moneySaved and error.
 */
package com.app.tgtg.activities.tabmepage.impact.moneysaved

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import app.dordalin.loadMoneySaved
import kotlinx.coroutines.launch
import uievents.ValueHolder

/**
 * The money-saved screen: loads the user's total saved and the months behind it. The response and
 * errors come once each, wrapped in a ValueHolder.
 */
class MoneySavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The MoneySavedResponse of the last load. */
    val moneySaved = MutableLiveData<ValueHolder>()

    /** A states.ApiError: no connection, or a failed load. */
    val error = MutableLiveData<ValueHolder>()

    val loading = MutableLiveData<Boolean>()

    /** Loads the money saved (app.dordalin.loadMoneySaved). */
    fun fetchMoneySaved() {
        // Loading is set before the launch, so an observer sees it before any result can arrive.
        loading.value = true
        viewModelScope.launch { loadMoneySaved(this@MoneySavedViewModel) }
    }
}
