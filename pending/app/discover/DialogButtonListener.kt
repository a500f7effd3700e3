/*
 * Handles a popup dialog button click according to actionId. Id 0 marks the loyalty welcome dialog
 * as seen for the current user and hides the loyalty card. Id 1 accepts an active referral and
 * applies coupon rewards. Any other id declines or extends the referral. Each branch dismisses the
 * dialog, and only branch 1 tracks an analytics event.
 */
package app.discover

import android.view.View
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import dialog.PopupDialog
import settings.AppSettings

public class DialogButtonListener(private val fragment : DiscoverFragment, private val dialog : PopupDialog, private val actionId : Int) : View.OnClickListener {

    /**
     * This secondary constructor fixes actionId to 0, the welcome-dialog branch.
     */
    constructor(dialog : PopupDialog, fragment : DiscoverFragment) : this(fragment, dialog, 0)

    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                dialog.dismiss()
                val editor = AppSettings.usersettings.edit()
                var id = AppSettings.currentUserId
                // Falls back to the stored currentUserId and caches it; if both are null, the
                // template below produces a key starting with "null".
                if (id == null) {
                    id = AppSettings.settings.getString("currentUserId", null)
                    AppSettings.currentUserId = id
                }
                val key = "${id}_loyaltyCardWelcomeDialogSeen"
                editor.putBoolean(key, true).apply()

                fragment.discoverViewModel.hideLoyaltyCard(HideLoyaltyType.POPUP)
            }
            1 -> {
                val viewModel = fragment.discoverViewModel
                if (viewModel.hasActiveReferral()) {
                    viewModel.updateReferralState(InviteResponse.ACCEPTED)
                }

                if (viewModel.hasTwoCouponReferral()) {
                    AppSettings.applyTwoCouponReward()
                    // The loyalty section is hidden only on this accept path; the decline branch
                    // below applies the same rewards without hiding it.
                    viewModel.hideLoyalty.value = true
                }

                if (viewModel.hasThreeCouponReferral()) {
                    AppSettings.applyThreeCouponReward()
                    viewModel.hideLoyalty.value = true
                }

                dialog.dismiss()

                fragment.discoverViewModel.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_INVITE_FRIENDS, AnalyticsParam.SOURCE, "PopUp")
            }
            else -> {
                val viewModel = fragment.discoverViewModel
                if (viewModel.hasActiveReferral()) {
                    // An awaiting referral gets its response time extended rather than being
                    // declined.
                    if (viewModel.getReferralState() == InviteResponse.AWAITING_RESPONSE) {
                        viewModel.updateReferralState(InviteResponse.RESPONSE_TIME_EXTENDED)
                    } else {
                        viewModel.updateReferralState(InviteResponse.DECLINED)
                    }
                }

                if (viewModel.hasTwoCouponReferral()) {
                    AppSettings.applyTwoCouponReward()
                }

                if (viewModel.hasThreeCouponReferral()) {
                    AppSettings.applyThreeCouponReward()
                }

                dialog.dismiss()
            }
        }
    }
}
