/*
 * Turns taps on the onboarding buttons into actions on the fragment it was given: moving its view
 * pager back or forward, or marking onboarding skipped through the shared login view model and
 * finishing the host activity. It reads the fragment's binding, so taps must arrive while the
 * fragment's view exists.
 */
package app.onboarding

import android.view.View
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import extensions.nextPage
import extensions.previousPage

/**
 * Maps a fixed position code to a button action: 0 back, 1 next, 2 skip, anything else (got it)
 * finishes onboarding.
 */
class OnboardingClickListener(
    private val fragment: OnboardingFragment,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (position) {
            0 -> {
                fragment.binding.onboardingViewPager.previousPage()
            }

            1 -> {
                fragment.binding.onboardingViewPager.nextPage()
            }

            2 -> {
                // The source is read from the page on screen before the activity finishes; page 2,
                // for example, sends Be_On_time.
                fragment.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_SKIP_ONBOARDING,
                    AnalyticsParam.SOURCE,
                    fragment.getAnalyticsSource(),
                )
                fragment.loginViewModel.skipOnboarding()
                fragment.requireActivity().finish()
            }

            else -> {
                fragment.loginViewModel.skipOnboarding()
                fragment.requireActivity().finish()
            }
        }
    }
}
