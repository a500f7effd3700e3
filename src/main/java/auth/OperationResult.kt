/*
 * Carries a login step's status code and an optional string resource from the login flow to its
 * screens; callers compare [status] (or its alias [code]) against the constants below.
 */
package auth

import androidx.annotation.StringRes

/**
 * The outcome of a login step, shown once by the login screens: [status] says what happened and
 * [messageRes] what to tell the user, if anything. A success is left to the host screen to route on.
 */
class OperationResult(val status: Int, @StringRes val messageRes: Int? = null) {

    /** [status] (the email login screens' name for it). */
    val code: Int get() = status

    companion object {
        const val LOGIN_SUCCESS = 1
        const val ERROR = 2
        const val SIGNUP_SUCCESS = 3
        const val CANCELLED = 4
        const val TOO_MANY_ATTEMPTS = 8
    }
}
