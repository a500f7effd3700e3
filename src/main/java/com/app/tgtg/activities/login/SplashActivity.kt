/*
 * Routes the app launch. onCreate watches the view model's start state, and every change either
 * shows the consent dialog or continues the launch. It also passes any link data and the update
 * manager's update info to SplashResultHandler. continueLaunch checks the settings' service
 * message first, then lets SplashResultHandler pick the next screen. The open methods start a
 * screen and, where they finish, take the splash off the back stack so Back does not return to it.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.BaseApplication
import app.evrilio.EvriLioDialog
import app.login.coroutines.SplashRedirect
import app.login.coroutines.SplashResultHandler
import app.order4.AppSettings2
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.main.MainActivity
import dynamiclinks.DynamicLink

/**
 * The launch screen, the app's launcher activity: it shows the app's name while the start flow
 * runs (SplashViewModel), asks for tracking consent at the first start, then routes the user on
 * (SplashResultHandler): to the login screen without a session, else to a payment left within the
 * last 12 minutes, to the deep link it was opened with (extra "DEEP_LINK", from DeepLinkActivity),
 * or to the main screen. A message of the service in the app
 * settings opens over that screen, or in its place while it blocks the app (a forced update).
 */
class SplashActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels(), so one start flow belongs to each splash and the
     * view model is kept across a configuration change.
     */
    val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The observed value is ignored. Any published state, including one redelivered after a
        // configuration change, runs the consent check again, and the check's tag lookup keeps a
        // second dialog from stacking.
        viewModel.startupState.observe(this) { askForConsentOrContinue() }
        // A link the app was opened with: the voucher code of an add-voucher link is kept for after the login.
        intent.dataString?.let { SplashResultHandler(this, 0).invoke(DynamicLink(DynamicLink.DynamicLinkData(it))) }
        // An update the user started earlier is resumed.
        updateManager.appUpdateInfo.addOnSuccessListener { SplashResultHandler(this, 1).invoke(it) }
    }

    /**
     * While the tracking-consent question has not been answered (the first start), the consent
     * dialog comes first, as app.navigation.NavigationHelper.showCookieConsent shows it (tagged
     * "Cookies Fragment", opened from the app start); its answer continues the launch
     * (SplashRedirect kind 1). Otherwise the launch continues at once, a stored "no" to marketing
     * tracking holding from the start, as the consent screen applied it.
     */
    fun askForConsentOrContinue() {
        // The tracking settings and the event tracking manager come from the application's
        // component, so this cast needs the application class to be a BaseApplication.
        val component = (application as BaseApplication).component
        val trackingSettings = component.deviceInfoProvider.get()
        if (trackingSettings.isTrackingSettingsSaved) {
            // A saved refusal turns the event tracking manager off and stops its notifier before
            // the launch continues, so the next screen starts with tracking already off.
            if (!trackingSettings.isMarketingDataCollectionAllowed) {
                component.eventTrackingManager.get().run {
                    isEnabled = false
                    setEnabled(false)
                    notifier.stop()
                }
            }
            continueLaunch()
        } else if (supportFragmentManager.findFragmentByTag("Cookies Fragment") == null) {
            val dialog = EvriLioDialog(onConfirm = SplashRedirect(this, 1))
            // The dialog learns that it was opened from the app start and whether the session is
            // valid at this moment.
            dialog.arguments = bundleOf("IS_FROM_APP_START" to true, "IS_LOGGED_IN" to viewModel.accountRepository.session().isValid)
            dialog.show(supportFragmentManager, "Cookies Fragment")
        }
    }

    /** Routes the user once the start flow is done, as SplashResultHandler rules. */
    fun continueLaunch() {
        // The settings are read once, so the blocking check and the unseen-message check see the
        // same URL.
        val settings = viewModel.accountRepository.appSettings()
        val messageUrl = settings.serverMessageUrl
        // A message that blocks the app is all the launch opens, at every start.
        if (messageUrl != null && settings.blockApp) {
            openServerMessage(messageUrl, true)
            finish()
            return
        }
        // Reached only when there is no message or it does not block; the next screen is routed
        // before the message activity is started.
        SplashResultHandler(this, 2).invoke(true)
        // Any other message opens over the next screen until the user has seen it (its button).
        if (messageUrl != null && messageUrl != AppSettings2.appsettings.getString("lastSeenServerMessageUrl", null)) {
            // Example: with the stored URL equal to messageUrl nothing opens; with no stored URL
            // (getString returns null) or a different one, the message opens without blocking.
            openServerMessage(messageUrl, false)
        }
    }

    /** Opens the service's message page at [url]; with [blockApp] its button updates the app. */
    fun openServerMessage(url: String, blockApp: Boolean) {
        // The message activity gets its URL and the blocking flag as extras; in the blocking case
        // the splash finishes right after, leaving it as the only screen.
        startActivity(
            Intent(this, ServerMessageActivity::class.java)
                .putExtra("MESSAGE_URL", url)
                .putExtra("BLOCK_APP", blockApp)
        )
    }

    /** Opens the login screen in place of the splash; a new install gets the onboarding over it first. */
    fun openLoginScreen() {
        val login = Intent(this, LoginActivity::class.java)
        // startActivities puts the last intent on top, so the onboarding intent must stay last in
        // the array to sit above the login screen.
        if (AppSettings2.onboardingShown()) startActivity(login)
        else startActivities(arrayOf(login, Intent(this, OnboardingActivity::class.java)))
        // The transition is set right after starting so it applies to this switch; finish then
        // removes the splash from the back stack.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        finish()
    }

    /** Opens the main screen in place of the splash. */
    fun openMainScreen(fromNotification: Boolean) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
