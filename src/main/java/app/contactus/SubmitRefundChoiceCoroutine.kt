package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest

/**
 * A successful refund choice shows the same EMAIL_CONFIRMED popup as email confirmation. A failure
 * goes to error().
 */
suspend fun ContactUsViewModel.submitRefundChoice(consumerRequest: ConsumerRefundChoiceRequest) {
    contactUsRepository.submitRefundChoice(consumerRequest)
        .onSuccess {
            loadingLiveData().value = false
            submittedEvent.value.value = PopupState.EMAIL_CONFIRMED
        }
        .onFailure {
            loadingLiveData().value = false
            errorLiveData().value = it
        }
}
