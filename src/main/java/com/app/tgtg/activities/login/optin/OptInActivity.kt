/*
 * Takes push or newsletter texts from one intent extra and handles the two buttons. No always
 * answers false. Yes answers true at once for the newsletter, and for push only when notifications
 * are already enabled; otherwise it goes through the permission request or ActionCallback. Each
 * answer writes to the stored user and calls proceed, and the proceeded LiveData finishes the
 * activity.
 */
package com.app.tgtg.activities.login.optin

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.h_2
import app.binding.ActivityOptInBinding
import app.dispatch.ActionCallback
import app.order4.AppSettings2
import app.ui.BaseActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import u9.LottieCompositionHandler
import app.injection.activities.ActivityInjectorBase

/**
 * The opt-in prompt the main screen opens (activity.main.coroutines.OptInLauncher) to ask again for
 * push notifications (extra "OPT_IN_TYPE" "push") or the newsletter ("newsletter"). The answer is
 * set on the stored user and sent to the backend (OptInViewModel.proceed), then the prompt closes.
 * Saying yes to push asks for the notification permission where Android has one (13 and later)
 * and it may still be asked; once it is denied for good, the app's system notification settings
 * open instead.
 *
 * Its base, ActivityInjectorBase(15), sets only tokenManager.
 */
class OptInActivity : ActivityInjectorBase(15) {

    val viewModel: OptInViewModel by viewModels()
    /**
     * Cleared in onDestroy; uses assert it non-null.
     */
    var binding: ActivityOptInBinding? = null

    /**
     * Any value other than "newsletter", including a missing extra, counts as push, since null !=
     * "newsletter" is true.
     */
    private val isPush: Boolean
        get() = intent.getStringExtra("OPT_IN_TYPE") != "newsletter"

    /** The permission's answer is h_2 kind 1's: a final denial is stored, the answer set and sent. */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), h_2(1, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptInBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.run {
            // All three texts switch on isPush together, so the title, the description and the
            // button always describe the same kind.
            title.setText(if (isPush) R.string.opt_in_push_title else R.string.opt_in_newsletter_title)
            description.setText(if (isPush) R.string.opt_in_push_description else R.string.opt_in_newsletter_description)
            btnPositive.setText(if (isPush) R.string.opt_in_push_positive else R.string.opt_in_newsletter_positive)
            btnPositive.setOnClickListener { if (isPush) optInToPush() else answer(true) }
            btnNegative.setOnClickListener { answer(false) }
        }
        // The animation is loaded asynchronously from the assets, and the result is handed to
        // LottieCompositionHandler.
        LottieCompositionFactory.fromAsset(this, "notifications.json").addListener(LottieCompositionHandler(1, this))
        // The activity closes only after proceed has finished, whether or not the sync succeeded.
        viewModel.proceeded.observe(this) { finish() }
    }

    /** Yes to push: on when notifications are allowed, else the permission is asked or the settings open. */
    private fun optInToPush() {
        // Read again on every press of yes, so a denial stored by the permission callback takes
        // effect on the next press.
        val permanentlyDenied = AppSettings2.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)
        when {
            // Example: on API 34 with notifications enabled, true is answered at once. On API 34,
            // not enabled and not stored as denied, the permission is requested. On API 31, not
            // enabled, the else branch runs, since POST_NOTIFICATIONS exists only from API 33.
            NotificationManagerCompat.from(this).areNotificationsEnabled() -> answer(true)
            Build.VERSION.SDK_INT >= 33 && !permanentlyDenied ->
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            else -> ActionCallback(18, this).invoke()
        }
    }

    /** Sets the user's answer on the stored user and sends it; the prompt closes once it is sent. */
    private fun answer(yes: Boolean) {
        val user = viewModel.userRepository.currentUser()
        // Only the flag of the kind shown changes: push through a setter method, the newsletter
        // through a property.
        if (isPush) user.setWantsPushNotifications(yes) else user.wantsNewsletter = yes
        viewModel.proceed()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
