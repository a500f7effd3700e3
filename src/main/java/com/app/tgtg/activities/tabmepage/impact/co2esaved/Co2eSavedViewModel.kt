package com.app.tgtg.activities.tabmepage.impact.co2esaved

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import states.NetworkErrorType
import states.PaymentOptionsObserver
import states.UiStateEmpty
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

    /** A states.ApiError: no connection, a failed load (retry), or the empty state when nothing is saved yet. */
    val error = MutableLiveData<ValueHolder>()

    val loading = MutableLiveData<Boolean>()

    fun fetchDranoNia() {
        loading.value = true
        viewModelScope.launch {
            userRepository.fetchDranoNia()
                .onSuccess {
                    // Nothing saved yet is no figure to show: the screen shows its empty state.
                    if (it.dranoNiaValue == 0.0) {
                        error.value = ValueHolder(UiStateEmpty)
                    } else {
                        dranoNiaResponse.value = ValueHolder(it)
                    }
                }
                .onFailure {
                    error.value = ValueHolder(if (it is UnknownHostException) NetworkErrorType else PaymentOptionsObserver(::fetchDranoNia))
                }
            loading.value = false
        }
    }
}
