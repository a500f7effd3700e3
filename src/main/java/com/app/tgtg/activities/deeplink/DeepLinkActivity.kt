/*
 * Routes an incoming link: it is parsed once, then one of three branches runs. A /login link with
 * a token and a PartnerLoginDeepLink each run their own auth call through logIn. On success, logIn
 * ends any email login in progress and restarts the app at the splash screen in a cleared task.
 * Every other link, including no data at all, goes to SplashActivity with the original data.
 * Navigation events from the login view model go to DeepLinkNavigator kind 0.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import app.BaseApplication
import app.order4.AppSettings2
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import deeplink.DeepLinkNavigator
import deeplink.PartnerLoginDeepLink
import kotlinx.coroutines.launch
import linkparsing.DeepLinkParser
import app.injection.activities.ActivityInjectorBase

/**
 * Opens an app link (https://share.shop.example/…, see DeepLinkParser). A login link signs in
 * here: the emailed login link (/login?token=…) by its request token (authByRequestToken), the
 * web-to-app login (/partnerlogin/<userId>?token=…) by its login token
 * (loginByDirectWebToAppLoginToken); then the app starts again signed in. Any other link goes to
 * the splash screen (extra "DEEP_LINK"), which routes to its target once the app has started
 * (or to the login screen without a session).
 *
 * Its base is app.injection.activities.ActivityInjectorBase with id 2.
 */
class DeepLinkActivity : ActivityInjectorBase(2) {

    val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered before any login starts.
        loginViewModel.navigation.observe(this) { DeepLinkNavigator(this, 0).invoke(it) }
        val link = intent.data
        // payload is null when the intent carries no data.
        val payload = link?.let { DeepLinkParser.parse(it) }
        val loginToken = (payload as? PartnerLoginDeepLink)?.token
        when {
            // The login link is recognized by its path being exactly LOGIN_PATH plus a token query
            // parameter, and it is checked before the partner branch. Inside the lambda the token
            // is read again, and !! holds because this condition has just seen it non-null.
            link != null && link.pathSegments == listOf(DeepLinkParser.LOGIN_PATH) && link.getQueryParameter("token") != null ->
                logIn { loginViewModel.authRepository.authByRequestToken(AuthByRequestTokenRequest(requestToken = link.getQueryParameter("token")!!)) }
            loginToken != null ->
                logIn { loginViewModel.authRepository.directWebToAppLogin(DirectWebToAppLoginRequest(loginToken = loginToken)) }
            else -> {
                // The link is passed both as data and, when it parsed, as the "DEEP_LINK" extra.
                // finish removes this activity, so Back does not return to it.
                val splash = Intent(this, SplashActivity::class.java).setData(link)
                payload?.let { splash.putExtra("DEEP_LINK", it) }
                startActivity(splash)
                finish()
            }
        }
    }

    /**
     * Signs in by the link's [login] call: the user is loaded and the app starts again signed in;
     * a refused link shows why and leads to the login screen, or into the app for a user who is
     * signed in (the session stays).
     */
    private fun logIn(login: suspend () -> Result<LoginResponse>) {
        // Read before the login call, so signedIn reflects the session the user had when the link
        // arrived, not one the link may create.
        val signedIn = loginViewModel.userRepository.session().isValid
        lifecycleScope.launch {
            val result = login()
            // saveTokens runs only after a successful login, because && short-circuits. If it
            // returns false, the login counts as failed.
            val loggedIn = result.isSuccess && loginViewModel.userRepository.saveTokens()
            // Signed in and the call failed: a toast is shown and the app restarts. Call and save
            // both succeeded: the login is completed and the app restarts. Not signed in, or the
            // call succeeded but saving failed: DeepLinkNavigator kind 1 receives the error text.
            if (!loggedIn && signedIn && result.isFailure) {
                Toast.makeText(this@DeepLinkActivity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
                startActivity(
                    Intent(this@DeepLinkActivity, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            } else if (loggedIn) {
                // completeLogin runs before the restart, so the new task does not find an email
                // login still marked as ongoing.
                completeLogin(this@DeepLinkActivity)
                startActivity(
                    Intent(this@DeepLinkActivity, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            } else {
                DeepLinkNavigator(this@DeepLinkActivity, 1).invoke(R.string.generic_err_undefined_error)
            }
        }
    }

    companion object {
        /** The unique work of the email step's polling for the emailed link (com.app.tgtg.services.user.AuthPolling). */
        private const val POLLING_WORK = "UserPolling2"

        /**
         * The link signed the user in: the email login under way, if any, is done with (its
         * request and its polling end), as a login by PIN ends it.
         */
        @JvmStatic
        fun completeLogin(activity: DeepLinkActivity) {
            // Cancelling unique work by name does nothing when no work of that name is queued.
            WorkManager.getInstance(activity).cancelUniqueWork(POLLING_WORK)
            // The core-ktx edit applies its changes asynchronously by default.
            AppSettings2.appsettings.edit {
                remove("currentPollingId")
                putBoolean("emailSignupOngoing", false)
            }
        }

        /**
         * The link could not sign the user in: the tokens a partly completed login may have left
         * are dropped, so the login screen starts signed out.
         */
        @JvmStatic
        fun onLoginRequired(activity: DeepLinkActivity) {
            // The token manager is captured first. The clearing runs in the application
            // component's scope, not in lifecycleScope, so finishing the activity does not cancel
            // it.
            val tokenManager = activity.tokenManager
            (activity.application as BaseApplication).component.coroutineScope.get().launch { tokenManager.clearTokens() }
        }
    }
}
