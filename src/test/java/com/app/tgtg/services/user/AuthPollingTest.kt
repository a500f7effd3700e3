/*
 * Drives the email sign-in across its two screens. The email step is submitted, and the intent it
 * starts is used to build the code step. The test then lets the main looper run for about a second
 * while the code step polls the backend, and expects no error. It then marks the link as opened in
 * the backend's state and waits until the code step starts the main activity, finishes, and leaves
 * a valid session. Each test gets its own backend and WorkManager, and teardown clears both along
 * with the cached user id.
 */
package com.app.tgtg.services.user

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import api.ApiHolder
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.await
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.clickLoginLink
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

/** The email step's polling for the emailed link: "not yet" until the link is opened, which signs the user in without the PIN. */
@RunWith(RobolectricTestRunner::class)
class AuthPollingTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
        // WorkManager keeps its first instance (and that app's worker factory) across tests: this test's app gets its own.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        // Clears the delegate set in pointAtBackend, so the next test does not reach this test's
        // app through WorkManager.
        WorkManagerImpl.setDelegate(null)
        // The signed-in user's id is cached app-wide; the next test starts signed out.
        AppSettings2.currentUserId = null
    }

    @Test
    fun openingTheEmailedLinkSignsIn() {
        val emailStep = Robolectric.buildActivity(EmailAccessActivity::class.java).setup().get()
        emailStep.binding!!.emailInput.setText("alex@example.com")
        emailStep.binding!!.btnContinue.performClick()
        val toCodeStep = await { shadowOf(app).nextStartedActivity }
        val codeStep = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, toCodeStep).setup().get()
        // Checked before any polling, so the valid session at the end can only come from opening
        // the link.
        assertFalse(app.component.userRepository.get().session().isValid)
        // The link is still unopened at the first polls (the backend's 202 "not yet"): the step shows no error.
        val end = System.currentTimeMillis() + 1_000
        // Each pass runs the main looper's pending work, and the sleep gives work off the main
        // thread time to post its results before the next pass.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(View.GONE, codeStep.binding!!.errorText.visibility)
        assertEquals(0, codeStep.attempts)

        // The change is made while holding the monitor of backend.state, so it cannot interleave
        // with any other code that synchronizes on that same object.
        synchronized(backend.state) { backend.state.clickLoginLink("alex@example.com") }
        val toMain = await { shadowOf(app).nextStartedActivity }
        // The intent's component names the started activity, so this checks that the sign-in leads
        // to the main screen.
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(codeStep.isFinishing)
        assertTrue(app.component.userRepository.get().session().isValid)
    }
}
