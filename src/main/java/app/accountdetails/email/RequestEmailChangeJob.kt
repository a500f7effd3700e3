/*
 * Asks the repository to change the user's email. On success it reloads the email status and then
 * emits a success event with the action. A rejected request emits a failed event with no action,
 * and any other error is only printed.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository
import emailstate.EmailAction
import emailstate.EmailChangeEvent
import emailstate.EmailStatusCallback
import errors.ApiErrorException
import retrofit2.HttpException

class RequestEmailChangeJob(
    private val viewModel: EditDataViewModel,
    private val email: String,
    private val action: EmailAction
) {

    suspend fun run() {
        val result = viewModel.userRepository.changeEmail(email)

        if (result.isSuccess) {
            // The status is reloaded first, so the event's handlers read the change just asked for.
            FetchEmailStatusJob(viewModel, EmailStatusCallback.ON_CREATE_ACTIVITY).run()
            viewModel.emailChangeEvent.value = EmailChangeEvent(true, action)
        }

        // A successful result has no exception, so the job ends here after the success event.
        val error = result.exceptionOrNull() ?: return
        // Because && binds tighter than ||, either an HTTP 400 alone or that API error code alone
        // marks the request as rejected.
        if (error is HttpException && error.code() == 400
            || error is ApiErrorException && error.errorCode == "INVALID_EMAIL_CHANGE_REQUEST") {
            viewModel.emailChangeEvent.value = EmailChangeEvent(false, null)
        } else {
            error.printStackTrace()
        }
    }
}
