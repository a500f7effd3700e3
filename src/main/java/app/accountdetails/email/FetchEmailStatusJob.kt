/*
 * Loads the user's email status from the repository and publishes it, paired with the given
 * callback, as the view model's email status state. A null response or a failed call leaves the
 * current state unchanged.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository
import emailstate.EmailStatusCallback
import app.email.EmailStatusState

class FetchEmailStatusJob(
    private val viewModel: EditDataViewModel,
    private val callback: EmailStatusCallback
) {

    suspend fun run() {
        viewModel.userRepository.getEmailStatus()
            .onSuccess { response ->
                if (response != null) {
                    viewModel.mutableEmailStatus.value = EmailStatusState(response, callback)
                }
            }.onFailure {
                it.printStackTrace()
            }
    }
}
