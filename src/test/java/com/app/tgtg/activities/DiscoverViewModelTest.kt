/*
 * Checks that accepting a referral invitation from DiscoverViewModel is sent to the BackendServer
 * and then stored, so the user no longer has an open referral. The test signs in through the login
 * repository and stores a current user whose referral state is AWAITING_RESPONSE. It then builds
 * the view model from the app component and idles the main looper until the referral LiveData
 * takes the answer.
 */
package com.app.tgtg.activities

import android.content.Context
import android.os.Looper
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.di.AppComponent
import app.discover.InviteResponse
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The discover feed's view model, built as the view-model factory builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun acceptingAReferralInvitationIsSentAndStoredSoItIsNoLongerWaiting() {
        val email = "alex@example.com"
        val component = app.component
        // The same sign-in steps as the shared logIn helper, but only currentUser is written
        // below; currentUserId and AppSettings2 are left as they are.
        val userId = runBlocking {
            val auth = component.loginRepository.get()
            val pending = auth.emailAuthenticate(EmailAuthenticateRequest(email = email)).getOrThrow()
            val pin = backend.state.outbox.last { it.to == email }.pin!!
            auth.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin, requestPollingId = pending.pollingId!!)).getOrThrow()
            backend.state.users.values.first { it.data.email == email }.id
        }
        // Only the referral state matters: AWAITING_RESPONSE is what makes hasActiveReferral true
        // before the answer.
        val invited = UserData(userId = userId).apply {
            mobileUserReferral = MobileUserReferral(userReferralAcceptanceState = "AWAITING_RESPONSE")
        }
        // Committed synchronously before the view model is built, so hasActiveReferral below reads
        // the invitation.
        app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) { putString("currentUser", invited.toJson()) }
        val viewModel = DiscoverViewModel(component.itemRepository.get(), component.receiptRepository.get(), component.notificationPreferences.get(),
            component.sessionRepository.get(), component.migrationHelper.get(), AppComponent.provideTrackingManager(component),
            component.pickupRepository.get(), component.reviewRepository.get())
        assertTrue(viewModel.hasActiveReferral())

        viewModel.updateReferralState(InviteResponse.ACCEPTED)
        // Observing forever keeps referral active while the loop idles the looper until it has a
        // value.
        viewModel.referral.observeForever { }
        val end = System.currentTimeMillis() + 30_000
        while (viewModel.referral.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(InviteResponse.ACCEPTED, viewModel.referral.value)
        // referralAccepted in the backend's user record shows the request reached the server, not
        // only local state.
        assertEquals(true, backend.state.users.getValue(userId).referralAccepted)
        assertEquals(InviteResponse.ACCEPTED, viewModel.getReferralState())
        assertFalse(viewModel.hasActiveReferral())
        val stored = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).getString("currentUser", null)!!
        // ACCEPTED in the stored JSON shows the new state was written back to the preferences,
        // which ends the waiting state.
        assertTrue(stored.contains("ACCEPTED"))
    }
}
