/*
 * Exercises repositories taken from the app's component against a backend started for each test
 * instance. It checks the startup state before and after a PIN login, the current user and
 * settings loaded after it, and a profile edit that must reach both the backend's user record and
 * the app's stored preferences. logIn plays the user's side by reading the PIN from the backend's
 * outbox, so it depends on emailAuthenticate having sent that email first.
 */
package repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start flow and the user's profile through the started app, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartRepositoryTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private val email = "alex@example.com"

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Logs in by the emailed PIN through the app's login repository; returns the backend's user id. */
    private suspend fun logIn(): String {
        val auth = app.component.loginRepository.get()
        val pending = auth.emailAuthenticate(EmailAuthenticateRequest(email = email)).getOrThrow()
        // last picks the newest mail to this address, so a PIN from an earlier request is not
        // used; it throws if no mail went there, and pin!! fails if the mail has no PIN.
        val pin = backend.state.outbox.last { it.to == email }.pin!!
        // The polling id from the first reply ties the PIN to that pending request.
        auth.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin, requestPollingId = pending.pollingId!!)).getOrThrow()
        // The id is taken from the backend's user table rather than from the app, so later checks
        // compare the app's view with the backend's.
        return backend.state.users.values.first { it.data.email == email }.id
    }

    @Test
    fun aFreshInstallStartsLoggedOutAndASignedInUserIsLoaded() = runBlocking {
        val startup = app.component.appStartRepository.get()
        val users = app.component.userRepository.get()

        // Checked before logIn: a fresh app reports logged out and has no current user id.
        assertEquals(StartupState.LOGGED_OUT, startup.fetchStartupState())
        assertNull(users.currentUser().userId)

        val userId = logIn()
        assertEquals(StartupState.LOGGED_IN, startup.fetchStartupState())
        assertEquals(userId, users.currentUser().userId)
        assertEquals(email, users.currentUser().email)
        assertEquals(userId, users.userSettings().userId)
    }

    @Test
    fun aProfileEditIsStoredLocallyAndOnTheBackend() = runBlocking {
        val userId = logIn()
        val users = app.component.userRepository.get()
        users.saveTokens()

        users.pendingUpdate().name = "Sam Taylor"
        users.syncUser().getOrThrow()

        assertEquals("Sam Taylor", backend.state.users.getValue(userId).data.name)
        // Reads the preferences file and key the current user is stored under, then decodes that
        // JSON with the model's serializer; the !! fails the test if nothing was stored.
        val stored = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).getString("currentUser", null)!!
        assertEquals("Sam Taylor", Json.decodeFromString(UserData.serializer(), stored).name)
    }
}
