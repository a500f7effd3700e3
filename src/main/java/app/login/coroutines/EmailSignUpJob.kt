/*
 * Sends one email sign-up request built from the view model's selected country and email. It then
 * turns the repository's answer into settings writes, a navigation command, a completion call or
 * an error message, all on that same view model. The view model is the only shared state: it
 * supplies the inputs and the repositories and receives every outcome. A country must be selected
 * before signUp is called.
 */
package app.login.coroutines

import accounts.UserType
import androidx.core.os.bundleOf
import navigation.NavigationCommand
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import errors.ApiErrorException
import app.order4.AppSettings2 as SettingsStore

/**
 * Signs up with the pending email address for the selected country.
 *
 *   - WAIT with a polling id → store the polling id; when an email is set,
 *     mark the email sign-up as ongoing and open [EmailCodeAccessActivity]
 *     with `signUp=true`.
 *   - AUTHENTICATED with a login response → load the user and complete the sign-up.
 *   - other states → nothing.
 *   - backend error → R.string.generic_err_undefined_error.
 *   - other failure → R.string.generic_error_unable_to_connect_to_internet_please_try_again_later.
 */
class EmailSignUpJob(
    private val viewModel: LoginViewModel,
) {
    suspend fun signUp() {
        // isAddressConfirmed is the inverse of push-token country support: a supported country
        // sends false and an unsupported one sends true. Both country reads throw if no country is
        // set.
        val signUpByEmailRequestModel = SignUpByEmailRequest(
            countryIsoCode = viewModel.country!!.iso,
            os = "ANDROID",
            email = viewModel.email,
            isAddressConfirmed = !viewModel.pushTokenRepository.isCountrySupported(viewModel.country!!.iso),
            receiveEmails = true,
        )

        // Both the success block and the failure block below read this one response, and each is
        // skipped when it has nothing to hand over.
        val response = viewModel.authRepository.signUpByEmail(signUpByEmailRequestModel)
        response.getOrNull()?.run {
            when (this.state) {
                "WAIT" -> {
                    if (this.pollingId != null) {
                        // The polling id is saved before the email check, so it stays stored even
                        // when the early return below fires.
                        SettingsStore.appsettings.edit().putString("currentPollingId", this.pollingId!!).apply()
                        // With no email this returns from signUp itself, not only from the block,
                        // so there is no ongoing flag and no navigation.
                        val email = viewModel.email ?: return
                        SettingsStore.appsettings.edit().putBoolean("emailSignupOngoing", true).apply()
                        val appSettings = SettingsStore.appsettings
                        appSettings.edit().putBoolean("emailSignupOngoing", true).apply()
                        // The code screen receives the email, the polling id and signUp=true
                        // through this bundle.
                        val bundle = bundleOf(
                            "email" to email,
                            "pollingId" to this.pollingId!!,
                            "signUp" to true
                        )
                        viewModel.navigation.setValue(NavigationCommand(EmailCodeAccessActivity::class.java, bundle))
                    }
                }
                "AUTHENTICATED" -> {
                    if (this.loginResponse != null) {
                        // Tokens are saved first. Only when saving reports success does the
                        // sign-up complete as an email user; otherwise the generic error is shown.
                        val success = viewModel.userRepository.saveTokens()
                        if (success) {
                            viewModel.signUpSuccess(UserType.EMAIL_USER, "None")
                        } else {
                            viewModel.showError(R.string.generic_err_undefined_error)
                        }
                    }
                }
            }
        }

        response.exceptionOrNull()?.run {
            if (this is ApiErrorException) {
                viewModel.showError(R.string.generic_err_undefined_error)
            } else {
                viewModel.showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
    }
}
