/*
 * Covers tracking consent across the splash prompt, EvriLioActivity and its detail page. Each test
 * reads the choice back through the device info provider and the event tracking manager. Only the
 * policy-link test signs in; the others run with no user. All of them reach the backend through
 * ApiHolder.server, which is set before each test.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.evrilio

import android.content.Intent
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.evrilio.EvriLioDialog
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.await
import com.app.tgtg.logIn
import com.app.tgtg.backend.BackendServer
import consent.EvriLioCategory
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

/** Tracking consent through its screens: the prompt at the first start, the consent page and its detail pages. */
@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * Getters, so each use asks the component again instead of keeping one instance.
     */
    private val settings get() = app.component.deviceInfoProvider.get()
    private val tracker get() = app.component.eventTrackingManager.get()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theFirstStartAsksFirstAndNecessaryOnlyIsStoredWithTrackingOff() {
        AppSettings2.trackScreen() // the onboarding over the login screen is OnboardingTest's
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // prompt is used as non-null afterwards, so the dialog must be found under this tag.
        val prompt = await { splash.supportFragmentManager.findFragmentByTag("Cookies Fragment") as EvriLioDialog? }
        // The binding exists only once the dialog's view is created, so it is awaited separately
        // before the switches are read.
        await { prompt.binding }
        // Nothing is started while the prompt is up.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(prompt.binding!!.trackingSwitch.isChecked)

        // "Allow selection" with the marketing switch left off: the necessary category only.
        prompt.binding!!.declineButton.performClick()
        // Declining moves on to the login screen.
        val routed = await { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, routed.component!!.className)
        // The choice is saved with marketing off, and tracking is disabled with its notifier
        // stopped.
        assertTrue(settings.isTrackingSettingsSaved)
        assertFalse(settings.isMarketingDataCollectionAllowed())
        assertFalse(tracker.isEnabled)
        assertFalse(tracker.notifier.isRunning)
        // ifEmpty turns an empty list into null, so the wait repeats until an anonymous event has
        // arrived.
        val reported = await { backend.state.anonymousEvents.toList().ifEmpty { null } }
        // Exactly one event is expected, its text ending with the declined reason; the whole list
        // serves as the failure message.
        assertTrue(reported.toString(), reported.single().endsWith(": TRACKING_CONSENT_DECLINED"))
    }

    @Test
    fun aMarketingChoiceMadeOnTheConsentPageIsKeptAcrossItsDetailPage() {
        val page = Robolectric.buildActivity(EvriLioActivity::class.java,
            Intent(app, EvriLioActivity::class.java).putExtra("IS_FROM_APP_START", false)).setup().get()
        val binding = page.binding()
        // Turns the switch on, then taps the title, which opens the detail page for the marketing
        // category.
        binding.consentSwitch.performClick()
        binding.consentTitle.performClick()

        val toDetail = shadowOf(app).nextStartedActivity
        assertEquals("MARKETING", toDetail.getParcelableExtra<EvriLioCategory>("Details")!!.category)
        val detail = Robolectric.buildActivity(EvriLioDetailActivity::class.java, toDetail).setup().get()
        // Collects every text in the content layout, depth-first, through allTexts below.
        val texts = detail.findViewById<android.view.ViewGroup>(com.app.tgtg.R.id.llContent)!!.allTexts()
        assertTrue(texts.toString(), "Service: Braze" in texts)
        // Back finishes the detail page, and the consent page's switch must still be on
        // afterwards.
        detail.onBackPressedDispatcher.onBackPressed()
        assertTrue(detail.isFinishing)

        assertTrue(binding.consentSwitch.isChecked)
        // The saved settings keep marketing allowed even though rejectButton was tapped, and the
        // page closes.
        binding.rejectButton.performClick()
        assertTrue(settings.isTrackingSettingsSaved)
        assertTrue(settings.isMarketingDataCollectionAllowed())
        assertTrue(page.isFinishing)
    }

    @Test
    fun theConsentPageLinksTheSignedInUsersCountryPrivacyPolicy() {
        // Signs in and refreshes the user first, so the page can link that user's country policy.
        kotlinx.coroutines.runBlocking {
            app.logIn(backend)
            app.component.receiptRepository.get().refreshUser().getOrThrow()
        }
        val page = Robolectric.buildActivity(EvriLioActivity::class.java,
            Intent(app, EvriLioActivity::class.java).putExtra("IS_FROM_APP_START", false)).setup().get()
        val text = page.binding().evriLioLearnMore.text as android.text.Spanned
        // single fails unless the learn-more text holds exactly one link.
        val link = text.getSpans(0, text.length, android.text.style.URLSpan::class.java).single().url
        // The link is the backend's base URL followed by the country's privacy path.
        assertEquals(backend.state.baseUrl + "/legal/privacy-dk", link)
    }

    private fun EvriLioActivity.binding() =
        androidx.databinding.DataBindingUtil.findBinding<app.binding.EvriLioBinding2>(findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /**
     * Leaf views that are not text add nothing, and groups flatten their children's texts in
     * order.
     */
    private fun android.view.View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> children.flatMap { it.allTexts() }.toList()
        else -> emptyList()
    }
}
