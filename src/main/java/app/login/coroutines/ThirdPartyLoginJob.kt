package app.login.coroutines

import accounts.UserType
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import androidx.lifecycle.viewModelScope
import errors.ApiErrorException
import kotlinx.coroutines.launch

/**
 * Logs in with a Google or Facebook token.
 *
 * Builds the [LoginByThirdPartyRequest] with the matching `dataSource` and calls
 * `authRepository.loginByThirdParty`. On success the user is loaded and the login
 * completes with [userType]; otherwise R.string.generic_error_servers_are_busy is shown.
 * When the backend answers `FAILED_LOGIN` and a country is selected, a
 * [ThirdPartySignUpJob] is launched to create the account. Other backend errors show
 * R.string.generic_error_servers_are_busy, any other failure
 * R.string.generic_error_unable_to_connect_to_internet_please_try_again_later.
 */
class ThirdPartyLoginJob(
    private val viewModel: LoginViewModel,
    private val userType: UserType,
    private val idToken: String?,
) {
    suspend fun login() {
        // Every user type other than Google is sent as Facebook.
        val dataSource = if (userType == UserType.GOOGLE_USER) "GOOGLE" else "FACEBOOK"
        val request = LoginByThirdPartyRequest(idToken, "ANDROID", dataSource)
        val response = viewModel.authRepository.loginByThirdParty(request)
        response.getOrNull()?.run {
            val success = viewModel.userRepository.saveTokens()
            if (success) {
                // Completes with the user type given to this job, not the view model's.
                viewModel.loginSuccess(this@ThirdPartyLoginJob.userType, "None")
            } else {
                viewModel.showError(R.string.generic_error_servers_are_busy)
            }
        }
        response.exceptionOrNull()?.run {
            if (this is ApiErrorException) {
                if (this.code == "FAILED_LOGIN") {
                    // Without a selected country or a token the user is told to choose a country.
                    if (viewModel.country != null && idToken != null) {
                        // The sign-up runs in its own coroutine on the scope from
                        // viewModel.viewModelScope, so login returns without waiting for it.
                        viewModel.viewModelScope.launch {
                            ThirdPartySignUpJob(viewModel, idToken).signUp()
                        }
                    }
                    else viewModel.showError(R.string.terms_no_country_selected)
                } else {
                    viewModel.showError(R.string.generic_error_servers_are_busy)
                }
            } else {
                viewModel.showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
    }
}
