/*
 * Signs a user in through the email and PIN flow against the test backend, stores that user as
 * current in shared preferences, fetches two items, then has two separately built item-details
 * view models each send a screen event. The backend records events per user, so the test polls
 * that user's event list until both SCREEN_ITEM events have arrived. It then parses each JSON
 * payload into string values keyed by field and indexes them by ITEM_ID. One view model gets an
 * empty saved state and the other a deep-link state, so the assertions compare default values with
 * values taken from saved state.
 */
package com.app.tgtg.activities

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The item screen's tracking, as its view model sends it to the backend for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ItemTrackingTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * Started as the test instance is built, and JUnit builds one instance per test method, so
     * each test gets a fresh backend that is shut down after it.
     */
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        // Points the app's calls at this test's backend before any request is made, which is
        // needed again for every new backend.
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun screenEventTellsWhetherThePickupIsStillToComeAndWhereTheScreenWasOpenedFrom() {
        val email = "alex@example.com"
        val api = app.component.apiService.get()
        val (started, future) = runBlocking {
            val auth = app.component.loginRepository.get()
            val pending = auth.emailAuthenticate(EmailAuthenticateRequest(email = email)).getOrThrow()
            // The login cannot finish without the PIN, so it is read from the last message the
            // backend sent to this address.
            val pin = backend.state.outbox.last { it.to == email }.pin!!
            auth.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin, requestPollingId = pending.pollingId!!)).getOrThrow()
            val userId = backend.state.users.values.first { it.data.email == email }.id
            // commit = true writes synchronously, so the view models built afterwards already find
            // the current user under currentUser.
            app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
                putString("currentUser", UserData(userId = userId).toJson())
            }
            val here = ItemRequest(origin = LatLngInfo(55.6761, 12.5683))
            // Both items are fetched from the same origin, and the pair is destructured above as
            // started and future, matching the FUTURE_ITEM values false for 3001 and true for 3002
            // asserted below.
            api.getItem("3001", here).getOrThrow() to api.getItem("3002", here).getOrThrow()
        }
        val c = app.component
        // Built directly from the component's providers; between the two calls only the
        // SavedStateHandle differs.
        fun viewModel(state: Map<String, Any?>) = ManufacturerItemDetailsViewModel(c.itemRepository.get(), c.notificationPreferences.get(),
            SavedStateHandle(state), c.sessionStore.get(), c.sessionRepository.get(), c.pushRegistrar.get())

        // With an empty saved state, the payload for item 3002 is expected to report no deep link,
        // source none and bucket None.
        viewModel(emptyMap()).trackScreenItem(future)
        // The saved state carries the deep-link flag, a parameters map whose source entry becomes
        // DEEPLINK_SOURCE, and the filler type that becomes DISCOVER_BUCKET.
        viewModel(mapOf("isFromDeeplink" to true, "deeplinkParametersMap" to hashMapOf("source" to "newsletter"), "fillerType" to "NEW"))
            .trackScreenItem(started)

        val user = backend.state.users.values.first { it.data.email == email }
        val end = System.currentTimeMillis() + 30_000
        // Events reach the backend asynchronously, so this polls every 20 ms for up to 30 seconds;
        // if time runs out, the assertions run on whatever has arrived.
        while (user.events.count { it.eventType == "SCREEN_ITEM" } < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        // Each payload value is reduced to its primitive content string, and associateBy keeps
        // only the last event for each ITEM_ID.
        val payloads = user.events.filter { it.eventType == "SCREEN_ITEM" }
            .map { e -> Json.parseToJsonElement(e.payload!!).jsonObject.mapValues { it.value.jsonPrimitive.content } }
            .associateBy { it["ITEM_ID"] }

        assertEquals("true", payloads["3002"]!!["FUTURE_ITEM"])
        assertEquals("false", payloads["3002"]!!["OPENED_FROM_DEEPLINK"])
        assertEquals("none", payloads["3002"]!!["DEEPLINK_SOURCE"])
        // The absent bucket is spelled None, while the absent deep-link source above is spelled
        // none.
        assertEquals("None", payloads["3002"]!!["DISCOVER_BUCKET"])
        assertEquals("false", payloads["3001"]!!["FUTURE_ITEM"])
        assertEquals("true", payloads["3001"]!!["OPENED_FROM_DEEPLINK"])
        assertEquals("newsletter", payloads["3001"]!!["DEEPLINK_SOURCE"])
        assertEquals("none", payloads["3001"]!!["DEEPLINK_CAMPAIGN_ID"])
        assertEquals("NEW", payloads["3001"]!!["DISCOVER_BUCKET"])
    }
}
