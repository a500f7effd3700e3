/*
 * Handles clicks on the tracking consent screen, with one fixed action per listener chosen by its
 * dispatch code. The consent choices update the view model, sync it when it asks for that, save
 * the decision, log which choice was made and close the screen. The other codes open a category's
 * details or go back.
 */
package app.privacy

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.viewModel
import consent.EvriLioCategory
import consentservices.commonService
import consentservices.marketingServicePrimary
import consentservices.marketingServiceSecondary
import consentservices.necessaryServicePrimary
import consentservices.necessaryServiceSecondary

class EvriLioClickListener(
    private val activity: EvriLioActivity,
    private val dispatchAction: Int,
) : View.OnClickListener {
    // 0 dismisses, 1 and 2 open category details, 3 goes back, 4 accepts everything,
    // any other value accepts only the necessary tracking.
    override fun onClick(v: View?) {
        when (dispatchAction) {
            // Dismissing counts as declining marketing: marketing consent is cleared before the
            // necessary consent is accepted, and the event is logged as Dismissed.
            0 -> activity.viewModel.run {
                setMarketingConsent(false)
                acceptNecessaryConsent()
                if (shouldSyncConsent()) syncConsent()
                // Saving and tracking come before closeConsent, so the choice is stored and logged
                // while the activity is still open.
                saveConsentDecision()
                activity.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Dismissed")
                activity.closeConsent()
            }
            // Builds the necessary-tracking category from its key, its header and description
            // resources, and its two necessary services plus the common service.
            1 -> activity.showCategoryDetails(
                EvriLioCategory(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.trackingoptin_required_description_aug_23,
                    listOf(necessaryServicePrimary(), necessaryServiceSecondary(), commonService())
                )
            )
            // The marketing category lists the common service too, so that service appears under
            // both categories.
            2 -> activity.showCategoryDetails(
                EvriLioCategory(
                    "MARKETING",
                    R.string.privacy_tracking_consent_marketing_header,
                    R.string.trackingoptin_marketing_description_aug_23,
                    listOf(marketingServicePrimary(), marketingServiceSecondary(), commonService())
                )
            )
            3 -> activity.onBackPressedDispatcher.onBackPressed()
            4 -> activity.viewModel.run {
                // Accepting everything only sets marketing consent; acceptNecessaryConsent is not
                // called on this path.
                setMarketingConsent(true)
                if (shouldSyncConsent()) syncConsent()
                saveConsentDecision()
                activity.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Everything")
                activity.closeConsent()
            }
            else -> activity.viewModel.run {
                // Leaves marketing consent as it was and logs the choice as Necessary.
                acceptNecessaryConsent()
                if (shouldSyncConsent()) syncConsent()
                saveConsentDecision()
                activity.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    AnalyticsParam.OPT_IN,
                    "Necessary"
                )
                activity.closeConsent()
            }
        }
    }
}
