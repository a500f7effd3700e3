/*
 * Fetches the user, saves it, refreshes the view model's user and then flags the save as done. If
 * any step throws, the later steps are skipped, the error is posted and the failure callback runs.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository

class SaveUserDataJob(
    private val viewModel: EditDataViewModel,
    private val onFailure: Runnable
) {

    suspend fun run() {
        try {
            val user = viewModel.userRepository.getUser()
            viewModel.saveUser(user)
            viewModel.refreshUser()
            viewModel.userSaved.postValue(true)
        } catch (throwable: Throwable) {
            viewModel.errorEvent.postValue(throwable)
            onFailure.run()
        }
    }
}
