/*
 * Starts OnboardingActivity, takes the only fragment it holds and checks that the fragment's
 * tracker is the application's instance and that the fragment's generated component wraps the
 * activity's own component. single() fails the test if the activity holds no fragment or more than
 * one.
 */
package app.injection

import androidx.test.core.app.ApplicationProvider
import app.di.ViewModelComponentImpl
import app.onboarding.OnboardingFragment
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A Hilt fragment shown in a started activity is injected through InjectableFragment, from its activity's component. */
@RunWith(RobolectricTestRunner::class)
class InjectableFragmentTest {

    @Test
    fun theOnboardingFragmentGetsTheAppsTrackerThroughItsActivitysComponent() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as OnboardingFragment

        assertSame(app.component.eventTrackingManager.get(), fragment.eventTrackingManager)
        assertSame(activity.generatedComponent(), (fragment.generatedComponent() as ViewModelComponentImpl).activityComponent)
    }
}
