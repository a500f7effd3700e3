/*
 * A callback for a finished operation that turns off the loading indicator and enables saving
 * again.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class ResetLoadingStateHandler(
    private val viewModel: EditDataViewModel
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        resetLoadingState(throwable)
    }

    private fun resetLoadingState(throwable: Throwable?) {
        viewModel.isLoading.postValue(false)
        viewModel.isSaveEnabled.postValue(true)
    }
}
