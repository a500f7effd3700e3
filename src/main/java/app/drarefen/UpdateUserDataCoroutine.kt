/*
 * Saves the user data through the repository and reports the result through holders inside the
 * view model's two state flows. On success it posts true and turns off the prompt setting. On
 * failure it restores the caller's earlier phone values on the same object, posts the error, and
 * then posts false.
 */
package app.drarefen

import uievents.ValueHolder
import logging.DebugLogger
import app.order4.AppSettings2
import com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel
import com.app.tgtg.model.remote.UserData

suspend fun updateUserData(
    viewModel: DrareFenViewModel,
    userData: UserData,
    originalPrefix: String?,
    originalPhone: String?
)
{
    val result = viewModel.userRepository.updateUserData()
    result.onSuccess {
        DebugLogger.log("updateUserData() onSuccess")
        viewModel.firstStateFlow.value.postValue(ValueHolder(true))
        AppSettings2.setShouldShowDrareFen(false)
    }
    result.onFailure {
        DebugLogger.log("updateUserData() onFailure")
        // Restore the previous phone values
        userData.apply {
            phoneCountryCode = originalPrefix
            phoneNumber = originalPhone
        }
        viewModel.secondStateFlow.value.postValue(ValueHolder(it))
        viewModel.firstStateFlow.value.postValue(ValueHolder(false))
    }
}
