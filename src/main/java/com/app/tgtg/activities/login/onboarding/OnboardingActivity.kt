/*
 * Inflates a layout with one container and places the pager fragment in it, holding the
 * LoginViewModel the pager works with.
 */
package com.app.tgtg.activities.login.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import app.onboarding.OnboardingFragment
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import app.injection.activities.ActivityInjectorBase

/**
 * The onboarding of a new install, shown over the login screen: it hosts the pager
 * (OnboardingFragment), which shares this screen's LoginViewModel and closes the screen when the
 * user skips or is done, back onto the login screen.
 *
 * Its base, ActivityInjectorBase(14), sets only tokenManager.
 */
class OnboardingActivity : ActivityInjectorBase(14) {

    val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment itself, and replacing it again would swap in a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.onboardingContainer, OnboardingFragment())
                .commit()
        }
    }
}
