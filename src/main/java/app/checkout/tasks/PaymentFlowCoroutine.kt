/*
 * Authorizes a payment through the repository. On success it confirms the payment, optionally
 * fetches biometrics and completes the order; on failure it either starts polling or posts the
 * error. isIdle is false only while the authorization call runs, because both outcomes set it back
 * to true before any further work.
 */
package app.checkout.tasks

import androidx.lifecycle.viewModelScope
import checkout.payment.ThrowableFailure
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.launch
import java.net.UnknownHostException

suspend fun PaymentViewModel.PaymentFlowCoroutine(orderId: String, paymentMethodId: String, payload: AuthorizationPayload) {
    isIdle = false

    paymentRepository.authorizePayment(orderId, paymentMethodId, payload)
        .onSuccess {
            isIdle = true

            // getting the payment id from the response
            val paymentId = it.paymentId!!

            if (confirmPayment(paymentId)) {

                // fetching biometrics when the card is stored
                if (payload.storePaymentCard) {
                    paymentRepository.getBiometrics(paymentId).onSuccess { response ->
                        biometricsResponse = response
                    }
                }

                val orderIdFromResponse = it.orderId
                if (checkOrder(orderIdFromResponse)) {
                    completeOrder(orderIdFromResponse!!)
                }
            }
        }
        .onFailure {
            isIdle = true

            when (it) {
                is UnknownHostException -> {
                    // Host could not be resolved: hand over to the polling coroutine
                    pollingJob = viewModelScope.launch {
                        PaymentPollingCoroutine(orderId, paymentMethodId, payload)
                    }
                }
                else -> {
                    paymentResult().postValue(ThrowableFailure(it))
                }
            }
        }
}
