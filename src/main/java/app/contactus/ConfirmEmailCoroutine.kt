package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import analytics.AnalyticsEvent

/**
 * The loading flag is cleared either way. Success also records the completion event and switches
 * the popup state to EMAIL_CONFIRMED.
 */
suspend fun ContactUsViewModel.confirmEmail(code: String) {
    contactUsRepository.getSupportStatus(code)
        .onSuccess {
            loadingLiveData().value = false
            eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
            submittedEvent.value.value = PopupState.EMAIL_CONFIRMED
        }
        .onFailure {
            loadingLiveData().value = false
            errorLiveData().value = it
        }
}
