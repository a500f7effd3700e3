/*
 * Fetches the monthly money-saved data from the user repository and posts the result into the view
 * model's LiveData fields, which MoneySavedObserver consumes. postValue lets this run off the main
 * thread.
 */
package app.dordalin

import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel
import java.net.UnknownHostException
import states.GenericError
import states.NetworkErrorType
import uievents.ValueHolder

internal suspend fun loadMoneySaved(viewModel: MoneySavedViewModel) {
    viewModel.userRepository.fetchMoneySaved()
        .onSuccess {
            viewModel.moneySaved.postValue(ValueHolder(it))
            viewModel.loading.postValue(false)
        }
        .onFailure {
            // A missing-host failure is reported as UNKNOWN_HOST, and every other failure becomes
            // GenericError. Loading is posted as false on both the success and failure paths.
            viewModel.error.postValue(
                if (it is UnknownHostException) {
                    ValueHolder(NetworkErrorType.UNKNOWN_HOST)
                } else {
                    ValueHolder(GenericError)
                }
            )
            viewModel.loading.postValue(false)
        }
}
