/*
 * Checks launch routing and login by PIN by building SplashViewModel and LoginViewModel straight
 * from the app's component, with a fresh test backend for each test. The splash test logs in
 * through the shared helper, waits for loading to end and reads the startup state. It then revokes
 * the user's sessions on the backend and launches again, expecting the refused session to lead to
 * logged out. The login test observes the view model's LiveData, asks for a PIN, reads it from the
 * backend's outbox, and submits a wrong PIN before the right one, checking the local session after
 * each attempt.
 */
package com.app.tgtg.activities

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.di.AppComponent
import auth.OperationResult
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.revokeSessions
import com.app.tgtg.logIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StartupState

/** The launch screen's routing data and the email login by PIN, through the view models built with the app's component. */
@RunWith(RobolectricTestRunner::class)
class LaunchViewModelsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Returns a new view model on every call, so each launch runs its own startup check with an
     * empty saved state.
     */
    private fun splash(): SplashViewModel = with(app.component) {
        SplashViewModel(coroutineScope.get(), cartRepository.get(), receiptRepository.get(), notificationPreferences.get(),
            reviewRepository.get(), SavedStateHandle())
    }

    private fun SplashViewModel.awaitStartup(): StartupState {
        // startupState is read only after awaitUntil has seen loadingEvent turn false.
        awaitUntil { loadingEvent.value == false }
        return startupState.value!!
    }

    @Test
    fun splashRoutesASignedInUserToTheAppAndARefusedSessionToLogin() {
        val userId = runBlocking { app.logIn(backend) }
        val signedIn = splash()
        assertEquals(StartupState.LOGGED_IN, signedIn.awaitStartup())
        assertTrue(signedIn.accountRepository.session().isValid)

        // The backend no longer accepts the session (nor its refresh token): the next launch goes to login.
        synchronized(backend.state) { backend.state.revokeSessions(userId) }
        // A second launch runs against the revoked session and must end logged out, with the local
        // session no longer valid.
        val refused = splash()
        assertEquals(StartupState.LOGGED_OUT, refused.awaitStartup())
        assertFalse(refused.accountRepository.session().isValid)
    }

    @Test
    fun emailLoginByPinSignsTheUserInAndAWrongPinIsAnError() {
        val component = app.component
        val viewModel = with(component) {
            LoginViewModel(sessionStore.get(), loginRepository.get(), receiptRepository.get(), favoritesRepository.get(),
                cartRepository.get(), sessionRepository.get(), AppComponent.provideWorkManager(this), notificationPreferences.get(),
                deviceInfoProvider.get())
        }
        val results = ArrayList<OperationResult>()
        // observeForever lets LiveData deliver values without a lifecycle owner; results are
        // queued in arrival order so that awaitResult can take them one at a time.
        viewModel.loginResult.observeForever { results += it.value as OperationResult }
        // An empty observer gives navigation an active observer while the test polls its value.
        viewModel.navigation.observeForever { }

        viewModel.requestPin("alex@example.com")
        awaitUntil { viewModel.navigation.value != null }
        val toPinStep = viewModel.navigation.value as NavigationCommand
        assertEquals("com.app.tgtg.activities.login.email.EmailCodeAccessActivity", toPinStep.className)
        assertEquals("alex@example.com", toPinStep.extras!!.getString("email"))
        // The PIN is read from the last message the backend sent to this address.
        val pin = backend.state.outbox.last { it.to == "alex@example.com" }.pin!!

        // Waits for the next queued result and removes it, so the wrong-PIN result is not read
        // again after the correct PIN.
        fun awaitResult(): OperationResult {
            awaitUntil { results.isNotEmpty() }
            return results.removeAt(0)
        }
        // Picks a PIN certain to differ from the real one: 111111 if the real PIN is 000000,
        // otherwise 000000.
        viewModel.submitPin(if (pin == "000000") "111111" else "000000")
        assertEquals(OperationResult.ERROR, awaitResult().status)
        assertFalse(component.userRepository.get().session().isValid)

        viewModel.submitPin(pin)
        assertEquals(OperationResult.LOGIN_SUCCESS, awaitResult().status)
        val userId = backend.state.users.values.first { it.data.email == "alex@example.com" }.id
        // After a successful login, the repository's current user must carry the backend's id for
        // this email.
        assertEquals(userId, component.userRepository.get().currentUser().userId)
        assertTrue(component.userRepository.get().session().isValid)
        // The app state follows the new session.
        assertEquals(StartupState.LOGGED_IN, runBlocking { component.favoritesRepository.get().appState.first() })
    }
}
