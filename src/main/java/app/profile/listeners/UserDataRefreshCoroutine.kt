package app.profile.listeners

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the user profile data. On failure the error is reported
 * to the view model and [onFinished] is run.
 */
class UserDataRefreshCoroutine constructor(
    val profileViewModel: ProfileViewModel,
    val onFinished: Runnable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any Throwable is caught here, cancellation included, and is posted as an error.
        try {
            val userData = profileViewModel.repository.getUserData()
            ProfileViewModel.updateUserData(profileViewModel, userData)
            ProfileViewModel.refreshUserData(profileViewModel)
        } catch (th: Throwable) {
            profileViewModel.errorEvent.post(th)
            // onFinished runs only on failure; a successful refresh returns without calling it.
            onFinished.run()
        }
    }
}

/** Posts [value] to the live data's observers (MutableLiveData.postValue, as the refresh names it). */
private fun <T> MutableLiveData<T>.post(value: T) = postValue(value)
