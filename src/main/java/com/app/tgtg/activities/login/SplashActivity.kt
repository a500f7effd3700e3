package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.order4.AppSettings2
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * The launch screen, the app's launcher activity: it shows the app's name while the start flow
 * runs (SplashViewModel), then routes the user on: to the login screen without a session, else
 * into the app.
 */
class SplashActivity : BaseActivity() {

    val viewModel: SplashViewModel by viewModels()

    /** The in-app update manager, with which a pending update is resumed. */
    val updateManager: AppUpdateManager
        get() = getEventBus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.startupState.observe(this) { continueLaunch() }
    }

    /**
     * Routes the user once the start flow is done: to the login screen without a valid session,
     * else on to the main screen. (app.login.coroutines.SplashResultHandler, which also resumes a
     * payment or follows a deep link, takes this over once the deep links and the donation screen
     * come in.)
     */
    fun continueLaunch() {
        if (!viewModel.accountRepository.session().isValid) {
            openLoginScreen()
        } else {
            openMainScreen(false)
        }
    }

    /** Opens the login screen in place of the splash; a new install gets the onboarding over it first. */
    fun openLoginScreen() {
        val login = Intent(this, LoginActivity::class.java)
        if (AppSettings2.onboardingShown()) startActivity(login)
        else startActivities(arrayOf(login, Intent(this, OnboardingActivity::class.java)))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        finish()
    }

    /** Opens the main screen in place of the splash. */
    fun openMainScreen(fromNotification: Boolean) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
