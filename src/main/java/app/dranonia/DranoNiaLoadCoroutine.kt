/*
 * Fetches the CO2e figure through the view model's user repository and posts the outcome to its
 * live data. A nonzero value goes to dranoNiaResponse, while a zero value or a thrown exception
 * goes to error. Loading is set to false in every case. The posting uses setValue, so the caller
 * has to be on the main thread.
 */
package app.dranonia

import androidx.lifecycle.MutableLiveData
import app.contactus.ContactUsFactory
import states.GenericError
import states.NetworkErrorType as NetworkError
import states.PaymentOptionsObserver as NoInternetError
import uievents.ValueHolder
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import java.net.UnknownHostException

suspend fun loadDranoNia(viewModel: Co2eSavedViewModel) {

    val result = viewModel.userRepository.fetchDranoNia()
    if (result.isSuccess) {
        val data = result.getOrNull() as DranoNiaResponse
        // A total of exactly 0.0 is reported as an error instead of being shown. That error is a
        // NoInternetError built with the ContactUsFactory instance.
        if (data.dranoNiaValue == 0.0) {
            val error = ValueHolder(
                NoInternetError(retry = ContactUsFactory.INSTANCE)
            )
            viewModel.error.set(error)
        } else {
            val valueHolder = ValueHolder(data)
            viewModel.dranoNiaResponse.set(valueHolder)
        }
        viewModel.loading.set(false)
    }

    val exception = result.exceptionOrNull()
    if (exception != null) {
        // An UnknownHostException, thrown when the host name cannot be resolved, maps to
        // NetworkError. Every other exception maps to GenericError.
        val error = if (exception is UnknownHostException) {
            ValueHolder(NetworkError)
        } else {
            ValueHolder(GenericError)
        }
        viewModel.error.set(error)
        viewModel.loading.set(false)
    }
}

/** Posts [value] to the screen's live data (its setValue), as this loader names it. */
private fun <T> MutableLiveData<T>.set(value: T) = setValue(value)
