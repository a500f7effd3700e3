/*
 * Checks end to end that a signed-in user's heartbeat reaches the BackendServer once the app's
 * process lifecycle starts. The test stores the backend as the server setting, signs in through
 * the raw API by the mailed PIN, saves the tokens and current user as the app would, then detaches
 * other apps' lifecycle listeners and brings an activity to the foreground. It then idles the main
 * looper until the backend records a HEARTBEAT event for that user.
 */
package com.app.tgtg

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.edit
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order4.TokenSaver
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The started app reaches the backend stand-in through its own graph. */
@RunWith(RobolectricTestRunner::class)
class BackendReachTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, which
     * stopBackend shuts down afterwards.
     */
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theHeartbeatOfASignedInUserLandsOnTheBackend() = runBlocking {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the device clock shows the real time
        val appSettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        // commit = true writes synchronously, so the read on the next line already sees the new
        // server.
        appSettings.edit(commit = true) { putString("currentServer", backend.server.toJson()) }
        ApiHolder.server = Server.fromJson(appSettings.getString("currentServer", null))
        val api = app.tooGoodToGoApi.apiService
        val email = "alex@example.com"
        val pending = api.authByEmail(EmailAuthenticateRequest(email = email)).getOrThrow()
        // The PIN is read from the backend's record of the last mail sent to this address.
        val pin = backend.state.outbox.last { it.to == email }.pin!!
        val login = api.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin, requestPollingId = pending.pollingId!!)).getOrThrow()
        // Expiry is now plus the TTL in seconds times 1000, in milliseconds; a 3600 s TTL expires
        // an hour after the clock set above.
        TokenSaver(app.component.authRepository.get(), login.accessToken, login.refreshToken,
            System.currentTimeMillis() + login.accessTokenTtlSeconds * 1000).save()
        val user = backend.state.users.values.first { it.data.email == email }
        app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
            putString("currentUser", UserData(userId = user.id).toJson())
        }

        // The tests share one JVM, so the process lifecycle still holds the listeners of earlier tests'
        // apps; started with this one, their graphs send heartbeats on stale sign-ins, and the 401s sign
        // this user out (AppSettings2 is JVM-wide) before its heartbeat reads it. A process holds one app.
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(processLifecycle) as Iterable<Map.Entry<LifecycleObserver, Any>>
        // Only AppLifecycleListener observers other than this app's own are removed; other
        // observers of the process lifecycle stay attached.
        observers.map { it.key }.filter { it is AppLifecycleListener && it !== app.appLifecycleListener }
            .forEach(processLifecycle::removeObserver)
        // As at process start, the manifest's startup provider attaches the process lifecycle; then an
        // activity coming to the foreground starts it: AppLifecycleListener.onStart.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.app.tgtg.androidx-startup")
        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The heartbeat is sent from background work, so the looper is idled each round, with a 50
        // ms pause, until the event appears or 30 s pass.
        val deadline = System.currentTimeMillis() + 30_000
        while (user.events.none { it.eventType == "HEARTBEAT" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(user.events.any { it.eventType == "HEARTBEAT" })
    }
}
