/*
 * Acts on the splash screen's asynchronous results through the wrapped activity, reading the
 * session, saved state and stored pending-payment data. Each instance serves one callback, fixed
 * by kind at construction, and casts result to the type that callback expects. The routing
 * callback checks, in order, session validity, a payment started within the last twelve minutes
 * and a saved deep link, then falls back to the main screen. Some routes finish the splash
 * activity here, while others leave that to the screen-opening calls.
 */
package app.login.coroutines

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.login.SplashActivity
import deeplink.AddVoucherDeepLink
import deeplink.DeepLinkPayload
import deeplink.ReferralDeepLink
import dynamiclinks.DynamicLink
import app.navigation.NavigationHelper
import linkparsing.DeepLinkParser
import logging.DebugLogger
import app.discover.InviteResponse
import app.order4.AppSettings2 as SettingsStore
import java.util.concurrent.TimeUnit

/**
 * Splash screen result callbacks.
 *
 * `kind` selects the callback:
 *  0 — dynamic link: stores the voucher code of an add-voucher link while no session is valid
 *  1 — app update info: starts the update flow when an update is in progress
 *  other — routes the user once startup is done (payment resume, deep link, main or login screen)
 */
class SplashResultHandler(
    private val activity: SplashActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // Dynamic link: remember the voucher code of an add-voucher link
                val deeplink = result as DynamicLink?
                try {
                    // A voucher code is stored only when there is no valid session and a link
                    // arrived; with a valid session the link is ignored.
                    if (!activity.viewModel.accountRepository.session().isValid && deeplink != null) {
                        val link = deeplink.data?.deepLinkUrl?.let { Uri.parse(it) }
                        if (link != null) {
                            val parsed = DeepLinkParser.parse(link)
                            // Links of any other kind give a null code, which is still written
                            // under the same key.
                            val voucherCode = (parsed as? AddVoucherDeepLink)?.code
                            SettingsStore.appsettings.edit().putString(
                                "deeplink_voucher_code", voucherCode
                            ).apply()
                        }
                    }
                } catch (e: Throwable) {
                    // Failures inside the try, such as a bad session read or a parse error, are
                    // logged and dropped.
                    DebugLogger.logMessage("Exception Ignored: ${e.message}")
                }
            }
            1 -> {
                val updateInfo = result as UpdateInfo
                if (updateInfo.updateAvailability == 3) {
                    try {
                        // Update type 1 and request code 1268 go to the Play update manager, and
                        // the flow's result comes back to the activity under that request code.
                        activity.updateManager.startUpdateFlowForResult(updateInfo, 1, activity, 1268)
                    } catch (e: IntentSender.SendIntentException) {
                        DebugLogger.logException(e)
                    }
                }
            }
            else -> {
                // The value itself is unused. The cast only requires a Boolean and throws for
                // anything else.
                result as Boolean
                if (!activity.viewModel.accountRepository.session().isValid) {
                    activity.openLoginScreen()
                } else {
                    // For example, a current time of 1,000,000 ms gives a cutoff of 1,000,000 −
                    // 720,000 = 280,000.
                    val resumeCutoff =
                        System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(12L)
                    // A payment resumes only when a start time is recorded and is later than the
                    // cutoff, and 0 means none is pending. With a cutoff of 280,000, startedAt
                    // 300,000 resumes, while 280,000 or 0 falls through to deep-link routing.
                    if (!(SettingsStore.pendingPayment().startedAt != 0L && (resumeCutoff < SettingsStore.pendingPayment().startedAt))) {
                        // not eligible for resume
                        if ((activity.viewModel.savedState.get<DeepLinkPayload>("DEEP_LINK")) != null) {
                            activity.viewModel.savedState.get<DeepLinkPayload>("DEEP_LINK")?.let {
                                // The payload's analytics event is tracked before any navigation.
                                activity.viewModel.analytics.trackEvent(it.trackingEvent(), it.trackingParams())
                                if (it is ReferralDeepLink) {
                                    // Kotlin parses this as (state?.let { valueOf } ?: false) ==
                                    // ACCEPTED. It is true only for an accepted referral; a
                                    // missing referral or state compares false with ACCEPTED.
                                    val initReferralResponse =
                                        activity.viewModel.accountRepository.currentUser().mobileUserReferral?.userReferralAcceptanceState?.let { response ->
                                            InviteResponse.valueOf(response)
                                        } ?: false == InviteResponse.ACCEPTED

                                    // Accepted referrals run the link's action, and all others go
                                    // straight to the main screen.
                                    if (initReferralResponse) {
                                        it.action().invoke(activity)
                                    } else {
                                        activity.openMainScreen(false)
                                    }
                                } else {
                                    it.action().invoke(activity)
                                }
                            }
                            // Finishes the splash after every deep-link route, including the
                            // referral fallback to the main screen.
                            activity.finish()
                        } else {
                            activity.openMainScreen(false)
                        }
                    } else {
                        // A payment whose stored return URL equals this literal reopens its item
                        // in resume mode with a cleared back stack. Any other return URL goes to
                        // the donation screen.
                        if (SettingsStore.pendingPayment().returnUrl == "adyencheckout://com.app.tgtg.itemview") {
                            NavigationHelper.openItemView(
                                context = activity,
                                itemId = SettingsStore.pendingPayment().itemId,
                                occurrenceId = null,
                                origin = null,
                                isResumePaymentFlow = true,
                                clearBackStack = true,
                            )
                        } else {
                            val prevPaymentInfo = SettingsStore.pendingPayment()
                            // itemId must be set for this route; a null throws here.
                            val currentBasketIds = prevPaymentInfo.itemId!!
                            val intent = Intent(activity, DonationActivity::class.java)
                            intent.putExtra("itemId", currentBasketIds)
                            intent.putExtra("resumePaymentFlow", true)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}

/** The update's availability (Play's updateAvailability(); 3 is an update in progress), as the splash reads it. */
private val UpdateInfo.updateAvailability: Int get() = updateAvailability()
