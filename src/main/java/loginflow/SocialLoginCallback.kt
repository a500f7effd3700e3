/*
 * Bridges the social sign-in session to LoginViewModel: success hands over the token, cancel posts
 * a cancelled login result, and any error becomes one generic message.
 */
package loginflow

import accounts.UserType
import auth.LoginType
import auth.OperationResult
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import session.LoginSession
import uievents.ValueHolder

/**
 * Hands a Google or Facebook sign-in to the login: its token logs in (or, for an account the
 * backend does not know, signs up in the chosen country); a cancelled sign-in lets the user try
 * again; an error is shown.
 */
class SocialLoginCallback(private val viewModel: LoginViewModel) : LoginSession {

    override fun onSuccess(token: String) {
        // Any login type other than FACEBOOK, Google included, is sent as a Google user.
        val userType = if (viewModel.loginType == LoginType.FACEBOOK) UserType.FACEBOOK_USER else UserType.GOOGLE_USER
        viewModel.thirdPartyLogin(userType, token)
    }

    override fun onCancel() {
        viewModel.loginResult.value = ValueHolder(OperationResult(OperationResult.CANCELLED))
    }

    override fun onError(error: Throwable) {
        // The throwable's detail is not shown.
        viewModel.showError(R.string.generic_err_undefined_error)
    }
}
