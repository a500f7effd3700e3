package clicklisteners

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioDetailActivity

/**
 * The consent screens' branches of clicklisteners.BackPressHandler: 2, the consent page (opened at
 * app start, where the question waits for an answer, back declines marketing, stores and applies
 * that and returns RESULT_OK; otherwise it just closes), and 3, a consent detail page (closes with a
 * fade). Interim: the consent screens point at it until BackPressHandler compiles (its other
 * branches need screens not yet built); then they point back and this class goes.
 */
class ConsentBackPressHandler(private val action: Int, private val context: Any) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (action) {
            2 -> {
                val activity = context as EvriLioActivity
                if (!activity.viewModel.isFromAppStart()) {
                    activity.finish()
                    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                } else {
                    activity.viewModel.setTrackingEnabled(false)
                    activity.viewModel.enableTracking()
                    activity.viewModel.launchSync()
                    activity.viewModel.applyConsentState()
                    activity.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Back")
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            else -> {
                val activity = context as EvriLioDetailActivity
                activity.finish()
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }
}
