/*
 * Follows the launch flow under Robolectric with a BackendServer. A new install goes from the
 * splash to onboarding over login, the emailed PIN signs a user in, and a revoked session sends
 * the shown screen to login once. Screens are not launched for real: each test reads the intents
 * recorded on the application's shadow and builds the next activity from them by hand.
 * startsAScreenWithin idles the main looper for a while and then checks whether anything new was
 * started.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.await
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.revokeSessions
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launch flow through its screens: splash, login, the email and code steps, and the logout on a refused session. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Lets the main thread run for a while and tells whether the app started another screen. */
    private fun startsAScreenWithin(millis: Long): Boolean {
        // Idles in real time, not virtual time, so work finishing on other threads can post back
        // during the window.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // peek leaves the intent in the queue, so a later nextStartedActivity can still read it.
        return shadowOf(app).peekNextStartedActivity() != null
    }

    @Test
    fun aNewInstallLandsOnTheLoginScreenAndStaysThere() {
        // The tracking-consent prompt, which comes first at a first start, was answered (ConsentFlowTest).
        app.component.deviceInfoProvider.get().enableMarketingCollection(true)
        // setup runs the splash through create, start and resume, which starts the next screens.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The onboarding opens over the login screen (Robolectric hands out the latest start first; OnboardingTest follows it).
        val toOnboarding = await { shadowOf(app).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)
        // The login intent was started before the onboarding one and comes out second.
        val toLogin = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        assertTrue(splash.isFinishing)

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        // Half a second passes with no further screen started.
        assertFalse(startsAScreenWithin(500))
        assertFalse(login.isFinishing)
        // Its continue buttons, each with its account's label.
        val buttons = login.binding!!.run { listOf(item2, item3, item4) }.map { (it as ViewGroup).getChildAt(0) as TextView }
        // The labels are read from the first child of each continue button, in layout order.
        assertEquals(listOf("Continue with Google", "Continue with Facebook", "Continue with email"), buttons.map { it.text.toString() })
    }

    @Test
    fun signingInByTheEmailedPinStoresTheSessionAndLeavesTheLoginScreens() {
        val emailStep = Robolectric.buildActivity(EmailAccessActivity::class.java).setup().get()
        // The typed address is the one the backend mails the PIN to.
        emailStep.binding!!.emailInput.setText("alex@example.com")
        emailStep.binding!!.btnContinue.performClick()
        val toCodeStep = await { shadowOf(app).nextStartedActivity }
        assertEquals(EmailCodeAccessActivity::class.java.name, toCodeStep.component!!.className)

        val codeStep = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, toCodeStep).setup().get()
        // The last message in the backend outbox for this address carries the PIN. Typing it is
        // enough to submit; no button is pressed.
        codeStep.binding!!.input.setText(backend.state.outbox.last { it.to == "alex@example.com" }.pin!!)
        // takeIf turns false into null, so await keeps polling until the code step finishes.
        await { codeStep.isFinishing.takeIf { it } }

        // The backend created this user on first sign-in, looked up here by email.
        val userId = backend.state.users.values.first { it.data.email == "alex@example.com" }.id
        assertTrue(app.component.userRepository.get().session().isValid)
        assertEquals(userId, app.component.userRepository.get().currentUser().userId)
    }

    @Test
    fun aRefusedSessionSendsTheShownScreenToLoginOnce() {
        val userId = runBlocking { app.logIn(backend) }
        val shown = Robolectric.buildActivity(EmailAccessActivity::class.java).setup().get()

        // The backend no longer accepts the session nor its refresh token; the next call finds out.
        synchronized(backend.state) { backend.state.revokeSessions(userId) }
        // A forced startup fetch makes a call the backend refuses, which sets off the logout.
        runBlocking { app.component.appStartRepository.get().fetchStartup(forced = true) }
        val toLogin: Intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // The login intent is marked "unauthorized", and the screen that was shown is finished.
        assertTrue(toLogin.getBooleanExtra("unauthorized", false))
        assertTrue(shown.isFinishing)

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        assertFalse(startsAScreenWithin(500))
        assertFalse(login.isFinishing)
        // Nothing else was started, so the refusal sent the user to login only once.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
