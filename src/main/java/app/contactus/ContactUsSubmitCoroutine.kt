/*
 * Submits a support request by the selected option's account type: consumer requests carry only
 * the subject, and business requests bundle subject, message, support category and the current
 * user id. With no option or another type nothing is sent, and any throwable is posted to the view
 * model's error event instead of propagating.
 */
package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import support.AccountType

suspend fun contactUsSubmit(
        viewModel: ContactUsViewModel,
        subjectText: String,
        messageText: String) {

    try {
        val accountType = viewModel.selectedOption()?.accountType
        when(accountType) {
            AccountType.CONSUMER -> {
                viewModel.submitConsumerRequest(subjectText)
            }
            AccountType.BUSINESS -> {
                val supportParams = com.app.tgtg.model.remote.support.request.BusinessSupportRequest(
                    subjectText,
                    messageText,
                    viewModel.supportCategory,
                    viewModel.userManager.currentUser().userId)
                viewModel.submitBusinessRequest(supportParams)
            }
            else -> {
                // Do Nothing
            }
        }
    } catch (t: Throwable) {
        viewModel.errorEvent().postValue(t)
    }
}
