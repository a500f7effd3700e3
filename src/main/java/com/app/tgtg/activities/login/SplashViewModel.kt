/*
 * Starts the app-start flow once, from init, on the injected scope rather than viewModelScope. It
 * exposes two LiveData values: loadingEvent is true while the flow runs and false after success or
 * failure, and SplashStateLoader fills startupState. After a successful load the widgets are
 * refreshed; an exception skips that refresh and goes to the handler.
 */
package com.app.tgtg.activities.login

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.continuations.UserRepository
import app.dranelor.DraneLorRepository
import app.login.coroutines.SplashStateLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.AppStartRepository
import repository.StartupState
import utils.DimensionUtils

/**
 * The launch screen's state. On creation it runs the app-start flow on the app-wide scope, so the
 * flow completes even when the splash closes first, and publishes where it left the app in
 * [startupState]. The splash routes on that, on the session of [accountRepository] and on the deep
 * link it was opened with ([savedState] "DEEP_LINK").
 */
class SplashViewModel(
    private val coroutineScope: CoroutineScope,
    val startupRepository: AppStartRepository,
    val accountRepository: UserRepository,
    val analytics: EventTrackingManager,
    private val draneLorRepository: DraneLorRepository,
    val savedState: SavedStateHandle,
) : ViewModel() {

    /** Where the start flow left the app: signed out, signed in, or offline with a stored user. */
    val startupState = MutableLiveData<StartupState>()

    /** True while the start flow runs. */
    val loadingEvent = MutableLiveData<Boolean>()

    /**
     * Starting from init ties the flow to the view model's creation, so a configuration change,
     * which keeps the view model, does not start it again.
     */
    init {
        loadStartupState()
    }

    /**
     * Runs the start flow. A failure is reported and ends the loading without a state; after a
     * run, the placed favourites widgets are redrawn for whoever is now signed in.
     */
    private fun loadStartupState() {
        loadingEvent.value = true
        // Catches anything thrown by the loader or the widget refresh. The exception is reported,
        // and startupState keeps whatever the loader had set before it threw.
        val onFailure = CoroutineExceptionHandler { _, e ->
            DimensionUtils.reportException(null, e)
            loadingEvent.value = false
        }
        // Dispatchers.Main lets the block set LiveData values directly.
        coroutineScope.launch(Dispatchers.Main + onFailure) {
            SplashStateLoader(this@SplashViewModel).load()
            loadingEvent.value = false
            // Runs only after a load that did not throw, and after loading has been reported done.
            draneLorRepository.refreshWidgets()
        }
    }
}
