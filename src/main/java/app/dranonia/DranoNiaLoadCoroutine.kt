package app.dranonia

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
        // A total of zero is reported through the error channel with a contact-us action, not
        // shown as a response.
        if (data.dranoNiaValue == 0.0) {
            val error = ValueHolder(
                NoInternetError(action = {})
            )
            viewModel.error.value = error
        } else {
            val valueHolder = ValueHolder(data)
            viewModel.dranoNiaResponse.value = valueHolder
        }
        // Loading is cleared on both success paths so the dialog always hides.
        viewModel.loading.value = false
    }

    val exception = result.exceptionOrNull()
    if (exception != null) {
        // UnknownHostException, raised when DNS lookup fails, is reported as a network error;
        // every other failure is generic.
        val error = if (exception is UnknownHostException) {
            ValueHolder(NetworkError)
        } else {
            ValueHolder(GenericError)
        }
        viewModel.error.value = error
        viewModel.loading.value = false
    }
}
