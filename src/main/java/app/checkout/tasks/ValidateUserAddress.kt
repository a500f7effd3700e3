/*
 * Validates an address through the repository with the access token. It then either publishes the
 * validation response so the user can correct the address, or accepts the address by storing it,
 * saving it to AppSettings2 and signalling validLiveData.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import app.order4.AppSettings2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.validateUserAddress(viewModel: EmbeddedCheckoutViewModel, userAddress: UserAddress) {
    val token = viewModel.accessToken()
    // With no token, nothing is requested or published.
    if (token == null) return
    val result = viewModel.biometricsRepository.validateAddress(token, userAddress)
    val error = result.exceptionOrNull()
    if (error == null) {
        val response = result.getOrNull()!!
        val invalidFields = response.invalidFieldsList
        val doubtfulFields = response.doubtfulFields
        // A null invalid-field list is published as a response with both fields null.
        if (invalidFields == null) {
            viewModel.validationLiveData.value.setValue(
                UserAddressValidationResponse(
                    null,
                    null
                )
            )
        } else if (!invalidFields.isEmpty() || (doubtfulFields != null && doubtfulFields.isNotEmpty())) {
            // For example, empty invalid fields with doubtful fields ["zip"] land here, while
            // empty invalid fields with null doubtful fields fall through to acceptance.
            viewModel.validationLiveData.value.setValue(response)
        } else {
            viewModel.userAddress = userAddress
            AppSettings2.save(userAddress)
            viewModel.validLiveData.value.postValue(true)
            viewModel.pendingAddress = null
        }
    } else {
        // On failure, the error is posted and a response with both fields null is published to
        // validationLiveData.
        viewModel.errors().postValue(error)
        viewModel.validationLiveData.value.setValue(
            UserAddressValidationResponse(
                null,
                null
            )
        )
    }
}
