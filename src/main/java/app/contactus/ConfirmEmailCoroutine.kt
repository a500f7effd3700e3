/*
 * Sends the code to the support repository and, whichever way it ends, clears loading; success
 * also tracks ACTION_CONTACT_COMPLETED and sets EMAIL_CONFIRMED, failure posts the error.
 */
package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import analytics.AnalyticsEvent

suspend fun ContactUsViewModel.confirmEmail(code: String) {
    supportRepository.getSupportStatus(code)
        .onSuccess {
            loading().value = false
            eventTracker.trackAction(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
            contactRepository.value.value = PopupState.EMAIL_CONFIRMED
        }
        .onFailure {
            loading().value = false
            error().value = it
        }
}
