/*
 * Runs the exit behaviour of one screen when back is pressed, chosen by an integer action code
 * fixed at construction. The untyped context is cast to the screen type that code expects, so
 * pairing a code with the wrong screen throws `ClassCastException`. Most codes just finish the
 * activity with an animation through `DimensionUtils`. The notification settings, voucher,
 * tracking consent, deep-link store login and fallback branches run extra logic first. Any code
 * without its own branch is handled as a web view screen.
 */
package clicklisteners

import android.widget.Button
import androidx.activity.OnBackPressedCallback
import app.ui3.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.viewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioDetailActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.activities.webview.binding
import androidx.navigation.fragment.NavHostFragment
import app.storelogin.StoreLoginBaseFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import utils.DimensionUtils
import app.navigation.NavigationHelper
import navigation.DiscoverAction
import navigation.NavigationBuilder

/**
 * Created enabled and never disabled here, so while registered it replaces the default back
 * behaviour for every press.
 */
class BackPressHandler(private val action: Int, private val context: Any) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (action) {
            // Matching is by value only; the branches are not in numeric order of their codes.
            SETTINGS_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as SettingsActivity)
            }

            PROFILE_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as ProfileActivity)
            }

            EDIT_DATA_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as EditDataActivity, true)
            }

            EDIT_ADDRESS_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as EditAddressActivity, true)
            }

            HIDDEN_STORES_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as HiddenStoresActivity, fadeIn = true)
            }

            NOTIFICATION_SETTINGS_BACK_PRESSED_ACTION -> {
                val activity = context as NotificationSettingsActivity
                //Ask for confirmation before navigating out while the button is enabled
                if ((activity.binding.celebrationBox as Button).isEnabled) {
                    // The dialog offers save or discard. The positive action only submits the new
                    // settings and does not call `finish` itself.
                    val dialogBuilder = AlertDialogBuilder(activity)
                    dialogBuilder.setTitle(R.string.notification_settings_confirm_exit_alert_title)
                    dialogBuilder.setDescription(R.string.notification_settings_confirm_exit_alert_description)
                    dialogBuilder.setPositiveButton(R.string.notification_settings_confirm_exit_alert_positive_btn)
                    dialogBuilder.setPositiveBtnAction {
                        //Save new settings
                        activity.submitNewNotificationSettingsData()
                    }
                    dialogBuilder.setNegativeButton(R.string.notification_settings_confirm_exit_alert_negative_btn)
                    dialogBuilder.setNegativeBtnAction {
                        // Discarding uses plain `finish`, without the fade used when nothing was
                        // edited.
                        activity.finish()
                    }
                    dialogBuilder.show()

                } else {
                    // With the button disabled there are no edits to protect, so the screen fades
                    // out directly.
                    DimensionUtils.finishWithFadeAnimation(activity, fadeIn = true)
                }
            }

            LEGAL_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as LegalActivity)
            }

            PRIVACY_ACTION_BACK_PRESSED -> {
                DimensionUtils.finishWithFadeAnimation(context as PrivacyActionActivity)
            }

            TRACKING_CONSENT_DETAIL_PAGE_BACK_PRESSED_CONSENT -> {
                DimensionUtils.finishWithFadeAnimation(context as EvriLioDetailActivity)
            }

            PAYMENT_DETAIL_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as PaymentDetailActivity, true)
            }

            VOUCHER_CONFIRMED_PAGE_BACK_PRESSED -> {
                val activity = context as VoucherClaimedActivity
                // A missing `IS_ONBOARDING` key yields null, which the elvis treats as false,
                // giving the normal fade-out.
                val isOnboarding = activity.vM.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding ?: false) {
                    // During onboarding, back leads to Discover instead of the previous screen:
                    // `FORCE_SHOW_DISCOVER` is launched with `clearStack` set, and this branch
                    // never calls `finish`.
                    val navigationBuilder = NavigationBuilder(activity)
                    navigationBuilder.setAction(DiscoverAction.FORCE_SHOW_DISCOVER)
                    navigationBuilder.clearStack = true
                    navigationBuilder.launch()
                } else {
                    DimensionUtils.finishWithFadeAnimation(activity, fadeIn = true)
                }
            }

            ADD_VOUCHER_PAGE_BACK_PRESSED -> {
                val activity = context as AddVoucherActivity
                // Same onboarding exit as the voucher claimed branch, but the flag comes from
                // `isOnboarding()` and the normal exit slides instead of fading.
                if (activity.viewModel.isOnboarding()) {
                    val navigationBuilder = NavigationBuilder(activity)
                    navigationBuilder.setAction(DiscoverAction.FORCE_SHOW_DISCOVER)
                    navigationBuilder.clearStack = true
                    navigationBuilder.launch()
                } else {
                    DimensionUtils.finishWithSlideRightToLeft(activity, true, true)
                }
            }

            VOUCHER_DETAILS_BACK_PRESSED -> {
                val activity = context as VoucherDetailActivity
                // Reads `IS_ONBOARDING` like the voucher claimed branch, but through this screen's
                // own view model.
                val isOnboarding = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding ?: false) {
                    val navigationBuilder = NavigationBuilder(activity)
                    navigationBuilder.setAction(DiscoverAction.FORCE_SHOW_DISCOVER)
                    navigationBuilder.clearStack = true
                    navigationBuilder.launch()
                } else {
                    DimensionUtils.finishWithFadeAnimation(activity, fadeIn = true)
                }
            }

            TRACKING_CONSENT_PAGE_BACK_PRESSED_CONSENT -> {
                val activity = context as EvriLioActivity
                // With nothing pending the screen closes with a left-to-right slide. Otherwise,
                // leaving by back counts as declining: consent is set to false, then applied,
                // saved, tracked and reported.
                if (!activity.viewModel.hasPendingChanges()) {
                    activity.finish()
                    // `overridePendingTransition` is deprecated on newer platforms, hence the
                    // suppression. It is called right after `finish` so the slide replaces the
                    // default exit animation.
                    @Suppress("DEPRECATION")
                    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                } else {
                    activity.viewModel.setConsentGiven(false)
                    activity.viewModel.updateConsents()
                    // Pending changes are checked again after `updateConsents`, so flags are reset
                    // only if the update left them set, and always before `saveConsents`.
                    if (activity.viewModel.hasPendingChanges()) {
                        activity.viewModel.resetPendingChanges()
                    }
                    activity.viewModel.saveConsents()
                    // The back exit is recorded as an opt-in tracking event with the value "Back",
                    // before the result is set and the screen finishes.
                    activity.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Back")
                    activity.setConsentResult()
                    activity.finish()
                }
            }

            VERIFY_PURCHASE_BACK_PRESSED_CONSENT -> {
                DimensionUtils.finishWithFadeAnimation(context as StoreLoginActivity)
            }

            // This code expects a fragment, not an activity. The fragment's `NavController` and
            // host activity are handed to its own `navigateBack`.
            DEEPLINK_PROFILE_BACK_PRESSED_CONSENT -> {
                val fragment = context as StoreLoginBaseFragment
                val navController = NavHostFragment.findNavController(fragment)
                val activity = fragment.requireActivity()
                fragment.navigateBack(navController, activity)
            }

            INVITE_FRIEND_BACK_PRESSED_CONSENT -> {
                DimensionUtils.finishWithFadeAnimation(context as InviteFriendsActivity, fadeIn = true)
            }

            else -> {
                // Reached by every code without a branch, including any value outside the
                // companion's list.
                val activity = context as WebViewActivity
                // Web history is tried first, so back steps through visited pages before the
                // screen itself is left. Only with no history does the task-root check decide
                // between opening the main screen and finishing.
                if (activity.binding.webView.canGoBack()) {
                    //Navigate back on the WebView
                    activity.binding.webView.goBack()
                } else if (activity.isTaskRoot) {
                    //This is the root of the task
                    NavigationHelper.openMainScreen(activity, false)
                } else {
                    //Just finish the activity
                    @Suppress("DEPRECATION")
                    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                    // The slide is set just before `finish` here, the reverse of the order in the
                    // tracking consent branch.
                    activity.finish()
                }
            }
        }
    }

    /**
     * The seventeen codes are the distinct values 0 to 16. Because they are private, callers
     * elsewhere pass raw integers, and any integer without a branch falls to the web view
     * handling.
     */
    companion object {
        private const val SETTINGS_PAGE_BACK_PRESSED_ACTION = 4
        private const val PROFILE_PAGE_BACK_PRESSED_ACTION = 5
        private const val EDIT_DATA_PAGE_BACK_PRESSED_ACTION = 6
        private const val EDIT_ADDRESS_PAGE_BACK_PRESSED_ACTION = 7
        private const val HIDDEN_STORES_PAGE_BACK_PRESSED_ACTION = 8
        private const val NOTIFICATION_SETTINGS_BACK_PRESSED_ACTION = 9
        private const val LEGAL_PAGE_BACK_PRESSED_ACTION = 0
        private const val PAYMENT_DETAIL_PAGE_BACK_PRESSED_ACTION = 10
        private const val ADD_VOUCHER_PAGE_BACK_PRESSED = 12
        private const val VOUCHER_CONFIRMED_PAGE_BACK_PRESSED = 11
        private const val VOUCHER_DETAILS_BACK_PRESSED = 13
        private const val PRIVACY_ACTION_BACK_PRESSED = 1
        private const val TRACKING_CONSENT_PAGE_BACK_PRESSED_CONSENT = 2
        private const val TRACKING_CONSENT_DETAIL_PAGE_BACK_PRESSED_CONSENT = 3
        private const val DEEPLINK_PROFILE_BACK_PRESSED_CONSENT = 15
        private const val VERIFY_PURCHASE_BACK_PRESSED_CONSENT = 14
        private const val INVITE_FRIEND_BACK_PRESSED_CONSENT = 16

    }
}
