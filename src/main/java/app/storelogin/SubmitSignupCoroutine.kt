/*
 * Runs the signup submission and tracks two submit events of type Signup only on success. It then
 * clears loading and publishes the result through signupSuccess.
 */
package app.storelogin

import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import uievents.ValueHolder
import analytics.AnalyticsEvent
import analytics.AnalyticsParam

internal suspend fun StoreLoginViewModel.submitSignupCoroutine() {
    val success = submitSignup()
    if (success) {
        analytics.track(AnalyticsEvent.ACTION_STORE_SUBMIT, AnalyticsParam.TYPE, "Signup")
        analytics.track(AnalyticsEvent.APPSFLYER_ACTION_STORE_SUBMIT, AnalyticsParam.TYPE, "Signup")
    }
    loading.value = ValueHolder(false)
    signupSuccess.value = ValueHolder(success)
}
