/*
 * Requests payment methods for the current item, keeps the response, picks out a Braintree token,
 * and publishes the methods and the order state to the view model's live data. Failures go to
 * errors().
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import app.order4.PaymentRequests
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchPaymentMethods(viewModel: EmbeddedCheckoutViewModel) {
    val item = viewModel.item()
    // Without an item there is no id to send, so no request is made.
    if (item == null) {
        viewModel.errors().setValue(Exception(""))
        return
    }

    val itemId = item.information.itemId
    val request = PaymentRequests.create()
    val result = viewModel.biometricsRepository.getPaymentMethods(itemId, request)
    val error = result.exceptionOrNull()
    if (error == null) {
        val response = result.getOrNull()
        viewModel.paymentMethodsResponse = response
        // Takes the token of the first provider entry whose name equals "BRAINTREE" exactly. With
        // no match or no response, it becomes null.
        viewModel.braintreeToken = response?.providerResponse?.firstOrNull {
            it.provider.equals("BRAINTREE")
        }?.brainTreeToken?.token
        viewModel.paymentMethodsResponse?.let { viewModel.paymentMethodsLiveData.value.postValue(it.paymentMethods) }
        viewModel.stateLiveData.value.setValue(viewModel.paymentMethodsResponse?.state)
    } else {
        viewModel.errors().setValue(error)
    }
}
