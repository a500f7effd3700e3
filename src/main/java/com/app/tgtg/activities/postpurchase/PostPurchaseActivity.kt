/*
 * Runs the steps that follow a purchase or donation. onCreate picks the start screen from the
 * launch state and starts collecting the view model's step events. handleStep turns each step into
 * a navigation, or, when the step does not apply, into an immediate completeStep call that
 * releases the next step. The permission callbacks finish the notification step, and the inset
 * callbacks lay out the step on screen. The END step leaves for another screen through
 * NavigationBuilder.
 */
package com.app.tgtg.activities.postpurchase

import app.injection.activities.ActivityInjectorBase
import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.postpurchase.listeners.ConsentUpdateCoroutine
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import ap.setBottomInset
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import app.navigation.Destination
import navigation.DiscoverAction
import navigation.NavigationBuilder
import kotlinx.coroutines.launch
import purchaseflow.PostPurchaseStep
import app.order4.AppSettings2
import util.isValid
import app.BaseApplication
import app.continuations.UserRepository

class PostPurchaseActivity : ActivityInjectorBase() {
    /**
     * Assigned in onCreate before the step collector starts, so handleStep and navigateTo find it
     * set.
     */
    lateinit var navController: NavHostController

    /**
     * Activity-scoped, so the email prompt's activityViewModels gets this instance, and its
     * completeStep calls drive the same step queue.
     */
    val viewModel by viewModels<PostPurchaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_purchase)
        super.inject()

        // The host lives in the layout set above, so setContentView must run first; otherwise this
        // lookup finds nothing and the cast throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

        navController = navHostFragment.navController as NavHostController // navigation 2.9 types it NavController
        val graphInflater = navController.navInflater.inflate(R.navigation.post_purchase_navigation)

        // Only an explicit true selects the donation screen; a missing flag means a purchase.
        if (viewModel.savedStateHandle.get<Boolean>("IS_DONATION") == true) {
            graphInflater.setStartDestination(R.id.donationSuccessFragment)
            navController.setGraph(graphInflater, null)
        } else {
            graphInflater.setStartDestination(R.id.purchaseSuccessFragment)

            val args = Bundle()
            // Passed as a start argument to the success screen; an absent URL is stored as null.
            args.putString("SHARING_URL", viewModel.savedStateHandle.get<String>("SHARING_URL"))
            navController.setGraph(graphInflater, args)
        }

        // Steps are handled on the main thread in emit order until the activity is destroyed. The
        // flow has no replay, so a step emitted before this collector starts is lost.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { handleStep(this@PostPurchaseActivity, it) }
        }
    }

    /**
     * Asks only on API 33 or later and only while notifications are off. It never asks once
     * onPermissionDenied has stored the permanent-refusal flag under this same key.
     */
    fun shouldAskNotifications(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            !AppSettings2.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)
    }

    /** The signed-in user's repository (the success screen reads the user's email from it). */
    fun getUserManager(): UserRepository = (application as BaseApplication).component.receiptRepository.get()

    /**
     * True when the phone number passes isValid and notifications are off; both phone steps use
     * it.
     */
    fun shouldAskPhone(): Boolean {
        return viewModel.userData.phoneNumber.isValid() && !NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    /** The notification step's permission was granted: the user's push consent is sent and the flow goes on. */
    override fun onPermissionGranted() {
        // Consent goes first because completeStep can move the host to the next screen. After
        // that, updateConsent no longer finds the notification step and sends nothing.
        updateConsent(true)
        viewModel.completeStep(false)
    }

    /**
     * The notification step's permission was refused: a refusal with no rationale left to show is
     * permanent and remembered (so [shouldAskNotifications] stops asking), and the flow goes on.
     */
    override fun onPermissionDenied() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            AppSettings2.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
        }
        updateConsent(false)
        viewModel.completeStep(false)
    }

    /** New insets: the notification step keeps its no button (its lowest view) clear of the navigation bar. */
    override fun onPermissionRejected() {
        // Here and in onEmailPositive, nothing happens when no such step is attached or its view
        // is gone, because the loop or the safe calls skip it.
        for (step in steps<NotificationExplanationFragment>()) step.binding?.negativeButton?.setBottomInset(messageFlow.value.bottom)
    }

    /** New insets: the email step keeps its no button (its lowest view) clear of the navigation bar. */
    override fun onEmailPositive() {
        for (step in steps<EmailExplanationFragment>()) step.binding?.negativeButton?.setBottomInset(messageFlow.value.bottom)
    }

    /** The steps of type [T] the navigation host holds (the shown one; its binding is null while it has no view). */
    private inline fun <reified T> steps(): List<T> =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<T>()

    /** Sends the notification step's answer as the user's push consent, in that step's view model's scope. */
    private fun updateConsent(granted: Boolean) {
        val navHost = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val step = navHost.childFragmentManager.primaryNavigationFragment as? NotificationExplanationFragment ?: return
        // Runs in the step's view model scope, so it is cancelled if that view model is cleared
        // first.
        step.notificationViewModel.viewModelScope.launch { ConsentUpdateCoroutine(step.notificationViewModel, granted) }
    }

    companion object {
        /**
         * Each branch either shows the step's screen or calls completeStep(false) at once to skip
         * it. The skip emits the next step, which comes back here, so skipped steps chain. For
         * example, with notifications already on, NOTIFICATION_EXPLANATION and both phone steps
         * pass without showing anything.
         */
        fun handleStep(activity: PostPurchaseActivity, step: PostPurchaseStep) {
            when (step) {
                PostPurchaseStep.NOTIFICATION_EXPLANATION -> {
                    if (activity.shouldAskNotifications()) {
                        navigateTo(activity, R.id.toNotificationExplanationFragment)
                    } else {
                        activity.viewModel.completeStep(false)
                    }
                }
                PostPurchaseStep.PHONE_EXPLANATION -> {
                    if (activity.shouldAskPhone()) {
                        navigateTo(activity, R.id.toPhoneExplanationFragment)
                    } else {
                        activity.viewModel.completeStep(false)
                    }
                }
                PostPurchaseStep.PHONE_PROMPT -> {
                    // The prompt also needs shouldPrompt, which completeStep copied from the
                    // deniedPermanently value of the call that released this step. A false value
                    // skips the prompt even when the phone check passes.
                    if (activity.shouldAskPhone() && step.shouldPrompt) {
                        navigateTo(activity, R.id.toDrareFenFragment)
                    } else {
                        activity.viewModel.completeStep(false)
                    }
                }
                PostPurchaseStep.EMAIL_PROMPT -> {
                    if (activity.viewModel.userData.email.isValid() && step.shouldPrompt) {
                        navigateTo(activity, R.id.toEmailPromptFragment)
                    } else {
                        activity.viewModel.completeStep(false)
                    }
                }
                PostPurchaseStep.EMAIL_EXPLANATION -> {
                    if (activity.viewModel.userData.email.isValid()) {
                        navigateTo(activity, R.id.toEmailExplanationFragment)
                    } else {
                        activity.viewModel.completeStep(false)
                    }
                }
                PostPurchaseStep.END -> {
                    // All steps done: continue to the matching screen
                    if (activity.viewModel.isManufacture()) {
                        NavigationBuilder(activity).also {
                            it.action = DiscoverAction.MNU_PURCHASE_COMPLETE
                            it.destination = Destination.DISCOVER
                            it.receiptId = activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID")
                        }.launch()
                    } else {
                        if (activity.viewModel.manufacturerFlag) {
                            val navigationBuilder = NavigationBuilder(activity)
                            navigationBuilder.action = DiscoverAction.PURCHASE_COMPLETE
                            navigationBuilder.destination = Destination.MANUFACTURER
                            navigationBuilder.screenName = "Celebration_Screen"
                            navigationBuilder.launch()
                        } else {
                            val navigationBuilder = NavigationBuilder(activity)
                            navigationBuilder.action = DiscoverAction.PURCHASE_COMPLETE
                            navigationBuilder.destination = Destination.DISCOVER
                            navigationBuilder.launch()
                        }
                    }
                }
            }
        }

        /**
         * Follows an action id from the current screen with no arguments; the navigation library
         * throws if that action is not reachable from there.
         */
        fun navigateTo(activity: PostPurchaseActivity, destinationId: Int) {
            activity.navController.navigate(
                resId = destinationId,
                args = null,
            )
        }
    }
}
