/*
 * Opens SettingsActivity from the Me tab of a signed-in user and drives three paths: into
 * notification settings and back, the server picker behind the version text, and logging out. open
 * follows a click to the intent it started, asserts the target class and builds that activity from
 * the intent so extras carry over. Popups are reached through Robolectric's latest popup window.
 * Each test waits for the right popup to appear before clicking inside it.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.navigation.Destination
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.Server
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The settings screen of a signed-in user, opened from the Me tab, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // Only the signed-in session is needed here, so the returned user id is dropped.
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Taps [item] on [from] and starts the screen it opened, which must be [screen]. */
    private fun <T : Activity> open(from: Activity, item: Int, screen: Class<T>): T {
        from.findViewById<android.view.View>(item).performClick()
        // Taking the intent removes it from the queue, so a second open from the same activity
        // reads the next one.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun openSettings(): SettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MORE shows the Me page, where the settings row lives.
        main.navigateTo(Destination.MORE, null)
        return open(main, R.id.miSettings, SettingsActivity::class.java)
    }

    @Test
    fun notificationSettingsOpenFromTheMeTabsSettingsAndBackClosesThem() {
        val settings = openSettings()
        val notifications = open(settings, R.id.miNotificationSettings, NotificationSettingsActivity::class.java)
        // Back on each screen must finish it, the inner screen first.
        notifications.onBackPressedDispatcher.onBackPressed()
        assertTrue(notifications.isFinishing)

        settings.onBackPressedDispatcher.onBackPressed()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theVersionOpensTheServerPickerAndOkSwitchesToThePickedServer() {
        val settings = openSettings()
        // Tapping the version text opens the server picker popup.
        settings.findViewById<android.view.View>(R.id.tvVersion).performClick()
        val servers = shadowOf(app).latestPopupWindow!!.contentView.findViewById<RadioGroup>(R.id.rgServers)
        // -1 means no radio button is checked; the test waits until one is before confirming.
        awaitUntil(Duration.ofMillis(100)) { servers.checkedRadioButtonId != -1 }
        // Kept so the next wait can tell when a different popup, the confirmation, has taken its
        // place.
        val picker = shadowOf(app).latestPopupWindow!!
        picker.contentView.findViewById<Button>(R.id.btnConfirm).performClick()
        // "Are you sure?": OK.
        awaitUntil(Duration.ofMillis(100)) { shadowOf(app).latestPopupWindow !== picker }
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnPositive).performClick()

        // The toast names the server the app switched to.
        assertEquals("Welcome to Local stand-in", ShadowToast.getTextOfLatestToast())
        // The saved currentServer JSON must parse to the test server's domain; ?.domain yields
        // null when nothing was saved, which fails the check.
        assertEquals(backend.server.domain, Server.fromJson(AppSettings2.appsettings.getString("currentServer", null))?.domain)
        // The picker is closed after the switch.
        assertFalse(picker.isShowing)
    }

    @Test
    fun loggingOutFromSettingsEndsTheSessionAndOpensTheLoginScreen() {
        val settings = openSettings()
        settings.findViewById<android.view.View>(R.id.miLogout).performClick()
        // Waits for the logout confirmation popup to show.
        awaitUntil(Duration.ofMillis(100)) { shadowOf(app).latestPopupWindow?.isShowing == true }
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnPositive).performClick()
        awaitUntil(Duration.ofMillis(100)) { settings.isFinishing }

        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // The auth repository no longer holds a session.
        assertFalse(app.component.authRepository.get().isAuthenticated())
    }
}
