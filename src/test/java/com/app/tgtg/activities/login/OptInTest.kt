/*
 * Runs OptInActivity for push under Robolectric against a per-test BackendServer, and reads the
 * backend's user records directly for its assertions. Each test signs in with logIn and sets the
 * notification state through shadows. It then taps the positive button and checks either the
 * stored choice or the intent the activity started.
 */
package com.app.tgtg.activities.login

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push opt-in prompt: saying yes, and granting the notification permission, saves the choice on the backend. */
@RunWith(RobolectricTestRunner::class)
class OptInTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start().also { ApiHolder.server = it.server }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun optingInToPushAsksForThePermissionAndSavesTheChoiceOnTheBackend() {
        val userId = runBlocking { app.logIn(backend) }
        val user = backend.state.users.values.first { it.id == userId }
        // Starting from false means a final true can only come from the opt-in, and the lock
        // matches how the state is read at the end.
        synchronized(backend.state) { user.data = user.data.copy(wantsPushNotifications = false) }
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val intent = Intent(app, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "push")
        val optIn = Robolectric.buildActivity(OptInActivity::class.java, intent).setup().get()
        optIn.binding!!.btnPositive.performClick()

        // Polls for up to 30 seconds: each round runs queued main-looper work and sleeps 10 ms, so
        // a reply from the backend's thread can be posted; the loop ends once the activity
        // finishes.
        val end = System.currentTimeMillis() + 30_000
        while (!optIn.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, synchronized(backend.state) { user.data.wantsPushNotifications })
        assertEquals(true, optIn.isFinishing)
    }

    @Test
    fun afterAFinalDenialYesOpensTheSystemNotificationSettings() {
        runBlocking { app.logIn(backend) }
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // This stored flag is what turns the Yes tap toward the system settings screen; commit
        // writes it before the activity is built.
        AppSettings2.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).commit()

        val intent = Intent(app, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "push")
        val optIn = Robolectric.buildActivity(OptInActivity::class.java, intent).setup().get()
        optIn.binding!!.btnPositive.performClick()

        // nextStartedActivity yields the intent the activity started, without running it.
        val settings = shadowOf(optIn).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }
}
