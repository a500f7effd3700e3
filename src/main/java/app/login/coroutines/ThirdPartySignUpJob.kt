package app.login.coroutines

import accounts.UserType
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import errors.ApiErrorException

/**
 * Creates an account from a Google or Facebook token for the selected country.
 *
 * On success the user is loaded and the sign-up completes with the view model's
 * user type (Google when none is set); a backend error shows
 * R.string.generic_error_servers_are_busy, any other failure
 * R.string.generic_error_unable_to_connect_to_internet_please_try_again_later.
 */
class ThirdPartySignUpJob(
    private val viewModel: LoginViewModel,
    private val idToken: String,
) {
    suspend fun signUp() {
        // Every user type other than Google, including none, is sent as Facebook.
        val userType = if (viewModel.userType == UserType.GOOGLE_USER) "GOOGLE" else "FACEBOOK"
        // A country must be selected or the !! throws; the address counts as confirmed only when
        // that country is not supported.
        val signUpRequestModel = SignUpByThirdPartyRequest(
            token = idToken,
            os = "ANDROID",
            dataSource = userType,
            countryIsoCode = viewModel.country!!.iso,
            isAddressConfirmed = !viewModel.pushTokenRepository.isCountrySupported(viewModel.country!!.iso),
            receiveEmails = true,
        )

        val response = viewModel.authRepository.signUpByThirdParty(signUpRequestModel)
        response.getOrNull()?.run {
            val success = viewModel.userRepository.saveTokens()
            if (success) {
                // A missing user type completes as Google here, whatever dataSource was sent
                // above.
                viewModel.signUpSuccess(viewModel.userType ?: UserType.GOOGLE_USER, "None")
            } else {
                viewModel.showError(R.string.generic_error_servers_are_busy)
            }
        }
        response.exceptionOrNull()?.run {
            if (this is ApiErrorException) {
                viewModel.showError(R.string.generic_error_servers_are_busy)
            } else {
                viewModel.showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
    }
}
