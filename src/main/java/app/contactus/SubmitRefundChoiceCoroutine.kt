/*
 * Sends the refund choice to the support repository. Either outcome clears loading; success sets
 * EMAIL_CONFIRMED without tracking an event, and failure posts the error.
 */
package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest

suspend fun ContactUsViewModel.submitRefundChoice(consumerRequest: ConsumerRefundChoiceRequest) {
    supportRepository.submitRefundChoice(consumerRequest)
        .onSuccess {
            loading().value = false
            contactRepository.value.value = PopupState.EMAIL_CONFIRMED
        }
        .onFailure {
            loading().value = false
            error().value = it
        }
}
