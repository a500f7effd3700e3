/*
 * Drives every login path, with one view model for each login activity. For email, requestPin
 * stores the polling id in AppSettings2 and navigates to the code or terms screen, and then
 * submitPin or the AuthPolling work completes the login. Google and Facebook go through
 * ThirdPartyLoginJob, while the countries and the email sign-up use their own jobs; each job is
 * given this view model and posts its outcome through it. Every success ends in complete, which
 * clears the polling state, runs the start flow again and only then posts the outcome to
 * loginResult.
 */
package com.app.tgtg.activities.login

import accounts.UserType
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import androidx.annotation.StringRes
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.continuations.AuthRepository
import app.continuations.EventTracker
import app.continuations.PushTokenRepository
import app.continuations.UserRepository
import app.login.FacebookLoginSetup
import app.login.GoogleSignInSetup
import com.app.tgtg.services.user.AuthPolling
import app.login.coroutines.EmailSignUpJob
import app.login.coroutines.LoadCountriesJob
import app.login.coroutines.ThirdPartyLoginJob
import app.order4.AppSettings2
import app.order4.LocationSettingsHelper
import app.order4.TrackingSettingsRepository
import auth.LoginType
import auth.OperationResult
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import errors.ApiErrorException
import kotlinx.coroutines.launch
import logging.DebugLogger
import navigation.NavigationCommand
import navigation.NavigationEvent
import repository.AppStartRepository
import uievents.ValueHolder

/**
 * The state of the login screens (login, onboarding, email, PIN and terms steps; one per activity):
 * the email login by PIN, the Google/Facebook login with its sign-up fallback, the countries and the
 * chosen one. Outcomes reach the screens once each, through [loginResult] ([OperationResult]),
 * [errorEvent] and [navigation]. A completed login runs the start flow again, so the app state is
 * signed in from then on.
 */
class LoginViewModel(
    locationHelper: LocationSettingsHelper,
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val pushTokenRepository: PushTokenRepository,
    private val startupRepository: AppStartRepository,
    private val eventTracker: EventTracker,
    private val workManager: WorkManager,
    private val eventTrackingManager: EventTrackingManager,
    trackingSettings: TrackingSettingsRepository,
) : ViewModel() {

    /** The country chosen on the terms step: the new account's country. */
    var selectedCountry: Country? = null

    /** The chosen country, as the sign-up steps read it. */
    val country: Country? get() = selectedCountry

    /** The address the email login runs with; the PIN step shows it again. */
    var email: String? = null

    /** How the login under way signs in; set when it starts or completes. */
    var userType: UserType? = null

    /** The account the social login of the terms sheet runs with, as the login screen's button chose it. */
    var loginType: LoginType? = null

    /** The Facebook login under way: its callback manager takes the login's activity result. */
    var facebookLogin: FacebookLoginSetup? = null

    /** The Google sign-in under way: its session takes the sign-in's result. */
    var googleSignIn: GoogleSignInSetup? = null

    /** What the terms step signs up: the address of the email step. */
    val loginData: String? get() = email

    /** The countries the app is offered in, by name, for the country picker. */
    val countries = MutableLiveData<ArrayList<Country>>()

    /** Errors to show once, each in a [ValueHolder] around its Throwable. */
    val errors = MutableLiveData<ValueHolder>()

    /**
     * A read-only view of errors for the screens.
     */
    val errorEvent: LiveData<ValueHolder> get() = errors

    /** Outcomes of the login steps to show once, each in a [ValueHolder] around an [OperationResult]. */
    val loginResult = MutableLiveData<ValueHolder>()

    /** The next screen of the login, once each. */
    val navigation = MutableLiveData<NavigationEvent>()

    /** Emits when the onboarding is left; the onboarding screen then closes. */
    val contactRepository = MutableLiveData<Boolean>()

    /**
     * trackScreen below sends through this same call, so screens and events are not told apart
     * here.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = eventTrackingManager.trackEvent(event, params)

    fun trackScreen(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = trackEvent(event, params)

    fun skipOnboarding() {
        contactRepository.value = true
    }

    /** Loads the app settings and publishes their countries (or an error when they carry none). */
    suspend fun fetchCountries() = LoadCountriesJob(this).load()

    /**
     * Starts the email login: the backend emails a PIN (and a link) for a known address, and the PIN
     * step opens; an unknown address goes on to the terms step, to sign up.
     */
    fun requestPin(email: String) {
        // email and userType are set before the request, so later steps can read them even when
        // the request fails.
        this.email = email
        userType = UserType.EMAIL_USER
        viewModelScope.launch {
            authRepository.emailAuthenticate(EmailAuthenticateRequest(email = email))
                .onSuccess { response ->
                    val pollingId = response.pollingId
                    when {
                        // Only WAIT with a polling id opens the code step. The id is saved first
                        // for submitPin, and the sign-up flag is cleared so the PIN counts as a
                        // login. WAIT without an id, or any state not handled here, shows the
                        // generic error.
                        response.state == "WAIT" && pollingId != null -> {
                            AppSettings2.appsettings.edit {
                                putString("currentPollingId", pollingId)
                                putBoolean("emailSignupOngoing", false)
                            }
                            navigation.value = NavigationCommand(EMAIL_CODE_SCREEN,
                                bundleOf("email" to email, "pollingId" to pollingId, "signUp" to false))
                        }
                        response.state == "TERMS" -> navigation.value = NavigationCommand(TERMS_SCREEN, bundleOf("email" to email))
                        else -> showError(R.string.generic_err_undefined_error)
                    }
                }
                .onFailure(::showFailure)
        }
    }

    /**
     * Logs in (or completes the email sign-up) with the emailed [pin], for the login request stored
     * by the email or sign-up step. A wrong PIN is reported as an error; too many as such.
     */
    fun submitPin(pin: String) {
        val email = email
        // The polling id is read from AppSettings2, the shared settings that requestPin wrote it
        // to; email comes from this instance.
        val pollingId = AppSettings2.appsettings.getString("currentPollingId", null)
        // If either is missing, no request is sent and only the generic error is shown.
        if (email == null || pollingId == null) {
            showError(R.string.generic_err_undefined_error)
            return
        }
        viewModelScope.launch {
            // The PIN is trimmed, so a pasted " 1234 " is sent as "1234".
            authRepository.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin.trim(), requestPollingId = pollingId))
                .onSuccess {
                    when {
                        // If the tokens fail to save, the login ends with an error even though the
                        // PIN was accepted; emailSignupOngoing then tells a finished sign-up apart
                        // from a login.
                        !userRepository.saveTokens() -> showError(R.string.generic_err_undefined_error)
                        AppSettings2.appsettings.getBoolean("emailSignupOngoing", false) -> signUpSuccess(UserType.EMAIL_USER, "Pin")
                        else -> loginSuccess(UserType.EMAIL_USER, "Pin")
                    }
                }
                .onFailure(::showFailure)
        }
    }

    /** The email login's polling for the emailed link (AuthPolling, unique work "UserPolling2"). */
    val polling: LiveData<List<WorkInfo>> get() = workManager.getWorkInfosForUniqueWorkLiveData(POLLING_WORK)

    /** Starts polling for the link emailed to [email] for the login request [pollingId], in place of any earlier polling. */
    fun startPolling(email: String, pollingId: String) {
        val request = OneTimeWorkRequestBuilder<AuthPolling>()
            .setInputData(workDataOf("email" to email, "pollingId" to pollingId))
            .build()
        // REPLACE cancels any polling already enqueued under the same name, so only the latest
        // request's link is awaited.
        workManager.enqueueUniqueWork(POLLING_WORK, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * The state of that polling, each time it changes; its output "PollingState" (the link signed the
     * user in, or the login request failed) is acted on by app.orders.observer.ObserverDispatcher(2).
     */
    val pollingInfo: LiveData<WorkInfo>
        get() = MediatorLiveData<WorkInfo>().apply {
            // Each read builds a new MediatorLiveData, so an observer must keep the instance it
            // subscribed to; only the first WorkInfo in the list is forwarded, and an empty list
            // emits nothing.
            addSource(polling) { infos -> infos.firstOrNull()?.let { value = it } }
        }

    /** Logs in with a Google or Facebook [idToken]; an account unknown to the backend is signed up. */
    fun thirdPartyLogin(userType: UserType, idToken: String?) {
        this.userType = userType
        // The coroutine lives in viewModelScope and ends when the view model is cleared.
        viewModelScope.launch { ThirdPartyLoginJob(this@LoginViewModel, userType, idToken).login() }
    }

    /** Signs up with the address of the email step in the country chosen on the terms step. */
    suspend fun submitTerms() = EmailSignUpJob(this).signUp()

    fun continueLogin(userType: UserType, source: String) = loginSuccess(userType, source)

    fun continueSignup(userType: UserType, source: String) = signUpSuccess(userType, source)

    /**
     * Both paths end in complete, with the status that the login screen's observer checks.
     */
    fun loginSuccess(userType: UserType, source: String) = complete(userType, source, OperationResult.LOGIN_SUCCESS)

    fun signUpSuccess(userType: UserType, source: String) = complete(userType, source, OperationResult.SIGNUP_SUCCESS)

    fun showError(@StringRes messageRes: Int) {
        // Each error gets a fresh ValueHolder with its flag unset, so a repeated message is shown
        // again.
        loginResult.value = ValueHolder(OperationResult(OperationResult.ERROR, messageRes))
    }

    /** A failed call: too many attempts, a backend error, or no connection. */
    private fun showFailure(error: Throwable) {
        when {
            // HTTP 429 means too many attempts and carries no message; any other ApiErrorException
            // is a backend error, and any other Throwable counts as no connection.
            error is ApiErrorException && error.httpStatus == 429 ->
                loginResult.value = ValueHolder(OperationResult(OperationResult.TOO_MANY_ATTEMPTS))
            error is ApiErrorException -> showError(R.string.generic_err_undefined_error)
            else -> showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }

    /**
     * The user is signed in (the tokens are saved and the user loaded): the login request is done
     * with, the start flow runs again for the new session, the analytics follow the user, and the
     * outcome is published.
     */
    private fun complete(userType: UserType, source: String, status: Int) {
        // These steps run synchronously before the coroutine: the polling id is removed and the
        // polling work is cancelled, so a link opened later cannot complete the same login a
        // second time.
        this.userType = userType
        // The log line names the sign-in type and the step that finished it, for example
        // EMAIL_USER (Pin).
        DebugLogger.log("Signed in as $userType ($source)")
        AppSettings2.appsettings.edit {
            remove("currentPollingId")
            putBoolean("emailSignupOngoing", false)
        }
        workManager.cancelUniqueWork(POLLING_WORK)
        // The order matters: the start state and the current user are loaded before loginResult is
        // set, so the screens that move on see a signed-in app; the heartbeat is sent after the
        // analytics user is updated.
        viewModelScope.launch {
            startupRepository.fetchStartupState()
            val user = userRepository.currentUser()
            eventTrackingManager.updateUserData(user.userId, user)
            eventTracker.sendHeartbeat()
            loginResult.value = ValueHolder(OperationResult(status))
        }
    }

    companion object {
        /**
         * Target screens are passed as fully qualified class names.
         */
        private const val EMAIL_CODE_SCREEN = "com.app.tgtg.activities.login.email.EmailCodeAccessActivity"
        private const val TERMS_SCREEN = "com.app.tgtg.activities.login.terms.TermsAccessActivity"
        /**
         * The unique-work name shared by startPolling, polling and complete, so all three address
         * the same work.
         */
        private const val POLLING_WORK = "UserPolling2"

        /** Shows [messageRes] as [viewModel]'s login error, as the email polling's observer posts it. */
        fun postError(viewModel: LoginViewModel, @StringRes messageRes: Int) = viewModel.showError(messageRes)
    }
}
