/*
 * Holds the user shown on the profile screen and saves edits. saveUserData launches
 * UserDataRefreshCoroutine in the view model scope, with this view model and the failure callback.
 * The companion's functions expose the private updateUserData and refreshUserData to code outside
 * the class: the first sends the user, the second reads it back into userData. Both unwrap the
 * repository's Result with getOrThrow.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import app.profile.listeners.UserDataRefreshCoroutine
import com.app.tgtg.model.remote.UserData
import config.ExperimentManager
import kotlinx.coroutines.launch

/**
 * The profile (account details) screen: the screen edits the stored user in place (e.g. the birth
 * date), then [saveUserData] sends it to the backend and reads it back.
 */
class ProfileViewModel(
    val repository: UserRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The stored user, then the user as the backend has it after a save. */
    val userData = MutableLiveData(repository.getUserData())

    /** The repository, as app.orders.observer.ObserverDispatcher(7) names it. */
    val userRepository: UserRepository get() = repository

    /** Why a save failed. */
    val errorEvent = MutableLiveData<Throwable>()

    /** Sends the edited user; [onFinished] runs when that fails. */
    fun saveUserData(onFinished: Runnable) {
        // The coroutine object gets the view model, the callback to run on failure, and the
        // launching coroutine scope as its argument.
        viewModelScope.launch { UserDataRefreshCoroutine(this@ProfileViewModel, onFinished)(this) }
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, String> = emptyMap()) = eventTrackingManager.trackEvent(event, params)

    private suspend fun updateUserData(user: UserData) {
        // getOrThrow turns a failed Result into a thrown exception, so the caller sees the failure
        // as an exception.
        repository.updateUser(user).getOrThrow()
    }

    private suspend fun refreshUserData() {
        // userData changes only when the refresh succeeds, because a failure throws before the
        // assignment.
        userData.value = repository.refreshUser().getOrThrow()
    }

    companion object {
        suspend fun updateUserData(viewModel: ProfileViewModel, user: UserData) = viewModel.updateUserData(user)

        suspend fun refreshUserData(viewModel: ProfileViewModel) = viewModel.refreshUserData()
    }
}
