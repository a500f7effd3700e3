/*
 * Wraps the API's login, sign-up and logout calls and keeps the local token store in step with
 * them. Most login and sign-up calls pass a successful LoginResponse to saveTokens, which hands
 * the access token, refresh token and TTL in seconds to the token manager; failures come back in
 * the Result untouched. Polling login turns its Result into an AuthPollingResult instead. Logout
 * runs in a fixed order: a best-effort server call, token clearing, then Facebook and Google
 * sign-out where those SDKs hold a session.
 */
package app.continuations

import android.content.Context
import api.ApiService
import com.google.android.gms.common.internal.Preconditions as Checks
import app.order4.AuthRepository as TokenManager
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import logging.DebugLogger as AppLogger
import retrofit2.HttpException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.facebook.FacebookSdk as SocialSdk
import com.facebook.login.LoginManager as SocialLoginManager
import com.google.android.gms.auth.api.signin.internal.Storage as SignInStorage

/**
 * The context is used only by logout, for Google sign-in storage and the sign-in client.
 */
class AuthRepository(
    private val context: Context,
    private val apiService: ApiService,
    private val tokenManager: TokenManager,
) {

    /**
     * Unlike the other login calls, this one saves no tokens, so its result leaves the token store
     * unchanged.
     */
    @JvmName("emailAuthenticate")
    suspend fun emailAuthenticate(request: EmailAuthenticateRequest) 
        = apiService.emailAuthenticate(request)

    @JvmName("authByRequestPin")
    suspend fun authByRequestPin(request: AuthByRequestPinRequest): Result<LoginResponse> = apiService.authByRequestPin(request).onSuccess(::saveTokens)

    suspend fun authByRequestPollingId(
        request: AuthByRequestPollingIdRequest,
    ): AuthPollingResult {
        // Success stores the tokens before wrapping the response in LoggedIn; on failure, an
        // HttpException with status 202 gives LoggedOut, and any other error gives NoSession.
        return apiService.authByRequestPollingId(request).fold(
            onSuccess = {
                saveTokens(it)
                LoggedIn(it)
            },
            onFailure = {
                when {
                    it is HttpException && it.code() == 202 -> LoggedOut.INSTANCE
                    else -> NoSession.INSTANCE
                }
            },
        )
    }

    @JvmName("authByRequestToken")
    suspend fun authByRequestToken(request: AuthByRequestTokenRequest): Result<LoginResponse> = apiService.authByRequestToken(request).onSuccess(::saveTokens)

    @JvmName("directWebToAppLogin")
    suspend fun directWebToAppLogin(request: DirectWebToAppLoginRequest): Result<LoginResponse> = apiService.directWebToAppLogin(request).onSuccess(::saveTokens)

    @JvmName("loginByThirdParty")
    suspend fun loginByThirdParty(request: LoginByThirdPartyRequest): Result<LoginResponse> = apiService.loginByThirdParty(request).onSuccess(::saveTokens)

    suspend fun logout() {
        // A failing server-side logout must not prevent the local sign-out
        kotlin.runCatching { apiService.logout() }.onFailure {
            AppLogger.log("Exception Ignored: ${it.message}")
        }

        // Runs whether or not the server logout above succeeded.
        tokenManager.clearTokens()

        // The Facebook login manager needs an initialized SDK, so this step is skipped if the SDK
        // was never set up.
        if (SocialSdk.isInitialized()) {
            SocialLoginManager.getInstance().logOut()
        }

        // A null account means no Google sign-in was saved, so Google sign-out is skipped.
        val lastAccount: GoogleSignInAccount? = SignInStorage.getInstance(context).savedAccount

        lastAccount?.let {
            val gso = Checks.checkNotNull(GoogleSignInOptions.DEFAULT_SIGN_IN)
            AccountSignInClient(context, gso).signOut()
        }
    }

    /**
     * The sign-up response may carry no login response; tokens are saved only when it does, and
     * the Result is returned either way.
     */
    @JvmName("signUpByEmail")
    suspend fun signUpByEmail(request: SignUpByEmailRequest): Result<EmailSignupResponse> = apiService.signUpByEmail(request).onSuccess { it.loginResponse?.let(::saveTokens) }

    @JvmName("signUpByThirdParty")
    suspend fun signUpByThirdParty(request: SignUpByThirdPartyRequest): Result<LoginResponse> = apiService.signUpByThirdParty(request).onSuccess(::saveTokens)

    /**
     * Shared success hook; it copies the three fields as they are, without checks.
     */
    private fun saveTokens(
        loginResponse: LoginResponse,
    ) {
        with(loginResponse) {
            tokenManager.saveTokens(accessToken, refreshToken, accessTokenTtlSeconds)
        }
    }
}

/** The Google account the sign-in SDK saved, as logout reads it. */
private val SignInStorage.savedAccount: GoogleSignInAccount? get() = savedDefaultGoogleSignInAccount

/** The Google sign-in client for [gso] (the SDK's constructor is its own; GoogleSignIn hands the client out). */
private fun AccountSignInClient(context: Context, gso: GoogleSignInOptions) = GoogleSignIn.getClient(context, gso)
