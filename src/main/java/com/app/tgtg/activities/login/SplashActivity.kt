package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.BaseActivity
import com.app.tgtg.R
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

    /** Opens the login screen in place of the splash. */
    fun openLoginScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        finish()
    }

    /**
     * Opens the main screen in place of the splash. Until the main screen (MainActivity) comes in,
     * the splash closes with the user signed in.
     */
    fun openMainScreen(fromNotification: Boolean) {
        finish()
    }
}
