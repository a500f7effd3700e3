/*
 * Drives EvriLioViewModel through the calls the consent dialog makes when it is opened at app
 * start and dismissed with back. It then checks that the backend got one anonymous decline event
 * tagged screen-1 and that the device settings and the tracker stop tracking. Finally it turns
 * tracking back on and checks that the tracker and its notifier restart.
 */
package com.app.tgtg.activities

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel
import com.app.tgtg.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tracking-consent screen's choices, through its view model built as the view-model factory builds it. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun declineAtAppStartIsStoredAsAnsweredStopsTrackingAndIsReportedAnonymously() {
        val component = app.component
        val settings = component.deviceInfoProvider.get()
        val tracker = component.notificationPreferences.get()
        // IS_FROM_APP_START true makes isFromAppStart hold below, so launchSync runs; screen-1 is
        // the value that prefixes the reported event.
        val viewModel = EvriLioViewModel(SavedStateHandle(mapOf("IS_FROM_APP_START" to true)), component.receiptRepository.get(),
            tracker, settings, "screen-1", component.deviceIdProvider.get())
        // No consent answer is saved before the decline, which must change this.
        assertFalse(settings.isTrackingSettingsSaved)

        // The dialog's back action: a decline.
        viewModel.setTrackingEnabled(false)
        viewModel.enableTracking()
        if (viewModel.isFromAppStart()) viewModel.launchSync()
        viewModel.applyConsentState()
        viewModel.trackOptInEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Back")

        // The anonymous event is sent in the background, so the main looper is idled for up to 30
        // s until it arrives.
        val end = System.currentTimeMillis() + 30_000
        while (backend.state.anonymousEvents.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Comparing the whole list also fails if the decline was reported twice.
        assertEquals(listOf("screen-1: TRACKING_CONSENT_DECLINED"), backend.state.anonymousEvents.toList())
        assertTrue(settings.isTrackingSettingsSaved)
        assertFalse(settings.isMarketingDataCollectionAllowed())
        assertFalse(tracker.isEnabled)
        assertFalse(tracker.notifier.isRunning)
        assertEquals(false, viewModel.trackingEnabled.value)

        // Switching tracking on later starts sending events again.
        viewModel.setTrackingEnabled(true)
        // The new choice reaches the tracker only through applyConsentState, in both halves of the
        // test.
        viewModel.applyConsentState()
        assertTrue(tracker.isEnabled)
        assertTrue(tracker.notifier.isRunning)
    }
}
