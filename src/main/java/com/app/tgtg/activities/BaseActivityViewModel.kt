/*
 * Turns the repository's app state into a StateFlow that is collected from the view model's
 * creation on and holds null until the first value arrives.
 */
package com.app.tgtg.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AppRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class BaseActivityViewModel(private val appRepository: AppRepository) : ViewModel() {

    val appState = appRepository.appState.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
