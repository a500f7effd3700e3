/*
 * Exercises the legal page and PrivacyActionActivity for a signed-in user. The tests build the
 * action screen with an ACTION extra and answer the popups it shows through Robolectric's latest
 * popup window. They then check what the backend recorded, such as sent emails and removed users.
 * popupView waits until a popup is showing before looking up a view in it.
 */
package com.app.tgtg.activities.tabmepage.legal

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legal page and the privacy actions (data export, account deletion) of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegalTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // receiptRepository's refreshUser loads the signed-in user, so currentUser() returns the
        // profile that the email test changes.
        userId = runBlocking {
            app.logIn(backend).also { app.component.receiptRepository.get().refreshUser().getOrThrow() }
        }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * The ACTION extra chooses which privacy action the screen carries out; the tests use
     * SEND_DATA and DELETE_ACCOUNT.
     */
    private fun privacyAction(action: String) = Robolectric.buildActivity(
        PrivacyActionActivity::class.java,
        Intent(app, PrivacyActionActivity::class.java).putExtra("ACTION", action),
    ).setup().get()

    private fun popupView(id: Int): View {
        // The window is looked up again on each call, so the view comes from whichever popup is
        // latest at that moment.
        awaitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        return shadowOf(app).latestPopupWindow!!.contentView.findViewById(id)
    }

    @Test
    fun theLegalPageOpensTheTrackingConsentPage() {
        val legal = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        legal.binding.miTrackingConsent.performClick()

        val started = shadowOf(legal).nextStartedActivity
        assertEquals(EvriLioActivity::class.java.name, started.component!!.className)
        // With a default of true, the check passes only when the extra is present and false.
        assertFalse(started.getBooleanExtra("IS_FROM_APP_START", true))
    }

    @Test
    fun theDataIsSentToTheConfirmedAddressOnlyOnceItIsAnEmail() {
        // With no email on the user, the screen asks for an address in its popup.
        app.component.receiptRepository.get().currentUser().email = null
        val screen = privacyAction("SEND_DATA")
        screen.binding.btnContinue.performClick()
        val email = popupView(R.id.etEmail) as EditText

        email.setText("alex-at-home")
        (popupView(R.id.btnPositive) as Button).performClick()
        // A value that is not in email form is refused: the error shows and the popup stays open.
        assertEquals(View.VISIBLE, popupView(R.id.tvError).visibility)
        email.setText("alex.private@example.com")
        (popupView(R.id.btnPositive) as Button).performClick()

        awaitUntil { screen.isFinishing }
        // The screen finishes with this result code once the export has been requested.
        assertEquals(1338, shadowOf(screen).resultCode)
        // Exactly one export email was sent, and it went only to the valid address typed in.
        assertEquals(listOf("alex.private@example.com"), backend.state.outbox.filter { it.subject == "Your data" }.map { it.to })
    }

    @Test
    fun aDeletedAccountIsGoneFromTheServiceAndTheAppReturnsToLogin() {
        val screen = privacyAction("DELETE_ACCOUNT")
        screen.binding.btnContinue.performClick()
        (popupView(R.id.btnPositive) as Button).performClick()

        awaitUntil { screen.isFinishing }
        // The user has been removed from the server's state.
        assertFalse(userId in backend.state.users)
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen is started with the deleted flag set.
        assertTrue(login.getBooleanExtra("deleted", false))
    }
}
