/*
 * Drives the onboarding pager of a new install under Robolectric. It pages forward with Next until
 * Back shows and Next hides, closes with Got it, and then checks that the next splash start goes
 * straight to login. The backend is started and set as ApiHolder.server when the test class is
 * built, so it is in place before any activity is created.
 */
package com.app.tgtg.activities.login

import android.os.Looper
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.onboarding.OnboardingFragment
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding pager of a new install: it pages with its buttons, closes onto the login screen, and shows once. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start().also { ApiHolder.server = it.server }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theOnboardingPagesToItsEndThenClosesAndIsNotShownAgain() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // single requires the activity to hold exactly one fragment, the pager.
        val pager = (onboarding.supportFragmentManager.fragments.single() as OnboardingFragment).binding
        assertFalse(pager.btnBack.isVisible)

        // Three taps move from page 0 to page 3, idling after each so the page change lands.
        repeat(3) {
            pager.btnNext.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, pager.onboardingViewPager.currentItem)
        assertTrue(pager.btnBack.isVisible)
        assertFalse(pager.btnNext.isVisible)
        assertFalse(onboarding.isFinishing)

        // Got it closes the onboarding.
        pager.btnGotIt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onboarding.isFinishing)

        // The next start (the tracking consent answered) takes the user to the login screen alone.
        app.component.deviceInfoProvider.get().enableMarketingCollection(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Polls for up to 30 seconds of real time until the splash starts a screen.
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The only screen started is login; the following null shows the onboarding was not
        // started again.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
