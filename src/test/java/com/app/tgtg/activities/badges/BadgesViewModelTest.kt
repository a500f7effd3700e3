/*
 * Logs a user in through the login repository's email-and-PIN steps against the BackendServer,
 * writes that user into shared preferences as the current user, then builds BadgesViewModel from
 * the component and waits on the main looper until its badge summary arrives. The loaded value
 * must equal a summary fetched separately from the API.
 */
package com.app.tgtg.activities.badges

import android.content.Context
import android.os.Looper
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BadgesViewModel built from the started app's component, as the view-model factory builds it. */
@RunWith(RobolectricTestRunner::class)
class BadgesViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theBadgeSummaryOfTheUserIsLoadedWhenTheScreenOpens() {
        val component = app.component
        runBlocking {
            val email = "alex@example.com"
            val auth = component.loginRepository.get()
            // The email step returns a pending login whose polling id the PIN step needs.
            val pending = auth.emailAuthenticate(EmailAuthenticateRequest(email = email)).getOrThrow()
            // The PIN is read from the last message the backend queued for this address.
            val pin = backend.state.outbox.last { it.to == email }.pin!!
            auth.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin, requestPollingId = pending.pollingId!!)).getOrThrow()
            val userId = backend.state.users.values.first { it.data.email == email }.id
            // commit = true writes the preferences synchronously, so the current user is stored
            // before the view model that needs it is built.
            app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
                putString("currentUser", UserData(userId = userId).toJson())
            }
        }

        // Nothing else asks for badges, so constructing the view model alone has to start the
        // load.
        val viewModel = BadgesViewModel(component.locationService.get(), component.sessionStore.get(), component.itemRepository.get(),
            component.reviewRepository.get(), component.notificationPreferences.get())
        val end = System.currentTimeMillis() + 30_000
        // Same wait as elsewhere: idle the main looper and sleep until a value arrives or 30
        // seconds pass.
        while (viewModel.badges.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val summary = runBlocking { component.apiService.get().getUserBadges() }.getOrThrow()
        assertTrue(summary.badgeCollections.isNotEmpty())
        // The backend has to answer the same summary to both requests for this equality to hold.
        assertEquals(summary, viewModel.badges.value)
    }
}
