/*
 * Checks how a service message posted in the backend's app settings shapes the screens a launch
 * opens. launch() builds the splash activity, pumps the paused main looper until the splash
 * finishes, and drains every intent it started, restoring their order. A normal message opens over
 * the login screen, its page is loaded from the backend, and once it is acknowledged the next
 * launch opens login alone. A blocking message opens by itself, and its button starts an immediate
 * update through a fake update manager injected into the activity by reflection.
 */
package com.app.tgtg.activities

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.ui.BaseActivity
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.backend.BackendServer
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import java.net.URL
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

/** A message of the service in the app settings: shown over the app once, or alone until the app is updated. */
@RunWith(RobolectricTestRunner::class)
class ServerMessageTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        // Points the app at this test's backend; the two steps below skip the first-start screens,
        // so that a launch goes straight to its routing.
        ApiHolder.server = backend.server
        // The tracking-consent prompt of the first start was answered (ConsentFlowTest).
        app.component.deviceInfoProvider.get().enableMarketingCollection(true)
        // The onboarding of a new install was seen (OnboardingTest).
        AppSettings2.trackScreen()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Starts the app at its splash and gives the screens it opened, in order, once the splash is done. */
    private fun launch(): List<Intent> {
        // setup() creates and resumes the splash, which then does its work through the main looper
        // until it finishes.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30_000
        // Idles the main looper and sleeps 10 ms so background work can post back, for up to 30
        // seconds.
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Drains every started intent; an empty queue gives null, which ends the sequence.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed() // Robolectric gives the last first
    }

    /**
     * Class names of the started screens in order; every intent must name its component.
     */
    private fun List<Intent>.screens() = map { it.component!!.className }

    @Test
    fun aMessageOpensOverTheNextScreenUntilItIsSeen() {
        // Posted under the backend state's lock before launch, so the splash finds the message
        // among the settings it loads.
        synchronized(backend.state) { backend.state.postServerMessage("Planned maintenance", "Orders pause tonight.") }
        val started = launch()
        // A non-blocking message opens on top of the login screen.
        assertEquals(listOf(LoginActivity::class.java.name, ServerMessageActivity::class.java.name), started.screens())

        val message = Robolectric.buildActivity(ServerMessageActivity::class.java, started.last()).setup().get()
        // The page is served by the test backend, and reading it shows the message's title.
        val page = shadowOf(message.binding.webView).lastLoadedUrl
        assertTrue(page.startsWith(backend.url))
        assertTrue(URL(page).readText().contains("Planned maintenance"))
        message.binding.okBtn.performClick()
        assertTrue(message.isFinishing)

        // After OK is tapped, the next launch opens only login, because the message now counts as
        // seen.
        assertEquals(listOf(LoginActivity::class.java.name), launch().screens())
    }

    @Test
    fun aBlockingMessageOpensAloneAndItsButtonStartsTheUpdate() {
        synchronized(backend.state) { backend.state.postServerMessage("Update needed", "This version stopped working.", blockApp = true) }
        val started = launch()
        // A blocking message opens by itself, without a login screen.
        assertEquals(listOf(ServerMessageActivity::class.java.name), started.screens())

        val message = Robolectric.buildActivity(ServerMessageActivity::class.java, started.single()).setup().get()
        // The store's update service, as Play Core's own test double (the activity's update manager is otherwise the real one).
        val updates = FakeAppUpdateManager(message).apply { setUpdateAvailable(2, AppUpdateType.IMMEDIATE) }
        // Reflection replaces the activity's eventBusLazy field with a lazy holding the fake
        // manager; the name must match the field BaseActivity declares.
        BaseActivity::class.java.getDeclaredField("eventBusLazy").apply { isAccessible = true }.set(message, lazyOf(updates))
        message.binding.okBtn.performClick()
        // Idles the looper so that the click's work runs before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updates.isImmediateFlowVisible)
        // The message screen stays open while the update runs.
        assertFalse(message.isFinishing)
    }
}
