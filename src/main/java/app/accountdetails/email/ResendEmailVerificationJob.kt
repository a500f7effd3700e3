/*
 * Resends the verification link that fits the current email status. An unverified current email
 * gets a plain resend, and an unconfirmed change gets a repeated change request to the pending
 * address. Any other status, or no status at all, does nothing.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import emailstate.EmailAction
import app.email.EmailStatusState
import app.email.response

class ResendEmailVerificationJob(
    private val viewModel: EditDataViewModel,
    private val onComplete: (() -> Unit)?
) {

    suspend fun run() {
        try {
            when ((viewModel.emailStatus.value as EmailStatusState?)?.response?.status) {
                "VERIFY_CURRENT_EMAIL" -> {
                    viewModel.resendVerificationEmail()
                    // Runs only after the resend has returned, so a resend that throws skips it.
                    onComplete?.invoke()
                }
                "VERIFY_EMAIL_CHANGE" -> {
                    // Resending the change link does not run the completion callback
                    viewModel.requestEmailChange(
                        (viewModel.emailStatus.value as EmailStatusState?)?.response?.pendingEmail.toString(),
                        EmailAction.RESEND_LINK
                    )
                }
                else -> return
            }
        } catch (e: Exception) {
            // Exceptions from either branch are posted to the error event instead of propagating.
            viewModel.errorEvent.postValue(e)
        }
    }
}
