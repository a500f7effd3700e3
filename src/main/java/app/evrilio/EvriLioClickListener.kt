/*
 * Turns each consent dialog button, chosen by kind, into either a stored answer or a category
 * detail page. The three answers share one path: optionally set marketing, enable tracking, sync
 * when the dialog was opened at app start, apply the consent, log, run the confirm callback and
 * dismiss. The detail pages build their category, with its header, description and services, at
 * the moment of the click.
 */
package app.evrilio

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioDetailActivity
import consent.EvriLioCategory
import consentservices.commonService
import consentservices.marketingServicePrimary
import consentservices.marketingServiceSecondary
import consentservices.necessaryServicePrimary
import consentservices.necessaryServiceSecondary

/**
 * The consent dialog's clicks, by [kind]: 0 the close icon (declines marketing), 1 and 2 open the
 * detail page of the necessary or the marketing category, 3 keeps the selection (the necessary
 * category, and marketing as its switch is set), 4 accepts everything. Each answer is stored as
 * given, applied to the tracking, reported when asked at app start, logged with its label, and
 * closes the dialog after its confirm callback.
 */
class EvriLioClickListener(
    private val dialog: EvriLioDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than 0 to 3 falls through to accepting everything.
        when (kind) {
            // The close icon stores marketing as off, so closing the dialog counts as a decline.
            0 -> answer(false, "Dismissed")
            1 -> openDetail(
                EvriLioCategory(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.trackingoptin_required_description_aug_23,
                    arrayListOf(necessaryServicePrimary(), necessaryServiceSecondary(), commonService())
                )
            )
            2 -> openDetail(
                EvriLioCategory(
                    "MARKETING",
                    R.string.privacy_tracking_consent_marketing_header,
                    R.string.trackingoptin_marketing_description_aug_23,
                    arrayListOf(marketingServicePrimary(), marketingServiceSecondary(), commonService())
                )
            )
            // Null leaves the marketing setting as the switch set it.
            3 -> answer(null, "Necessary")
            else -> answer(true, "Everything")
        }
    }

    /** Stores the answer ([marketing] null keeps the switch's choice) and closes the dialog. */
    private fun answer(marketing: Boolean?, label: String) {
        dialog.viewModel.run {
            marketing?.let { setTrackingEnabled(it) }
            // Runs for every answer, including a decline, and always after marketing was set.
            enableTracking()
            if (isFromAppStart()) launchSync()
            applyConsentState()
            // The label records which button gave the answer.
            trackOptInEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, label)
        }
        // The callback runs before dismiss, while the dialog is still showing.
        dialog.onConfirm?.invoke()
        dialog.dismiss()
    }

    /** Opens the detail page of [category] over the dialog. */
    private fun openDetail(category: EvriLioCategory) {
        val activity = dialog.requireActivity()
        activity.startActivity(Intent(activity, EvriLioDetailActivity::class.java).putExtra("Details", category))
        // Replaces the default activity transition with a slide for the detail page.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
