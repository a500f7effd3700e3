/*
 * Loads the CO2e figures for its screen. fetchDranoNia sets loading and runs loadDranoNia in
 * viewModelScope, which is cancelled when the view model is cleared. The response and the error
 * are ValueHolder live data that the activity unwraps.
 */
package com.app.tgtg.activities.tabmepage.impact.co2esaved

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import app.dranonia.loadDranoNia
import kotlinx.coroutines.launch
import uievents.ValueHolder

/**
 * The CO2e-saved screen: loads the user's CO2e saved and what it equals (electricity, phone
 * charges, coffee, showers). The response and errors come once each, wrapped in a ValueHolder.
 */
class Co2eSavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The DranoNiaResponse of the last load. */
    val dranoNiaResponse = MutableLiveData<ValueHolder>()

    /** A states.ApiError: no connection, a failed load, or (nothing saved yet) the empty state with its action. */
    val error = MutableLiveData<ValueHolder>()

    /**
     * fetchDranoNia sets it true; nothing in this class sets it false.
     */
    val loading = MutableLiveData<Boolean>()

    /** Loads the CO2e saved (app.dranonia.loadDranoNia). */
    fun fetchDranoNia() {
        // Setting value needs the main thread, so fetchDranoNia must be called from it.
        loading.value = true
        viewModelScope.launch { loadDranoNia(this@Co2eSavedViewModel) }
    }
}
