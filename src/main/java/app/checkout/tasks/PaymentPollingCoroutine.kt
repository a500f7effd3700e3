/*
 * Submits a payment after a fixed 2.5 s wait. On success it verifies the payment, optionally
 * fetches biometrics and waits for order confirmation. On failure it posts a ThrowableFailure to
 * paymentEvents. pollingFinished stays false during the wait and the submit, and is set true after
 * either outcome.
 */
package app.checkout.tasks

import checkout.payment.ThrowableFailure
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.delay

suspend fun PaymentViewModel.paymentPolling(
    orderRef: String,
    checkoutUniqueId: String,
    authorizationPayload: AuthorizationPayload
) {
    pollingFinished = false
    delay(2500)

    val orderResponse = paymentRepository.submitPayment(
        orderRef,
        checkoutUniqueId,
        authorizationPayload
    )

    orderResponse.onSuccess {
        pollingFinished = true

        // paymentId is asserted non-null, so a success response without one throws inside
        // onSuccess.
        val paymentId = orderResponse.getOrThrow().paymentId!!
        val orderId = orderResponse.getOrThrow().orderId

        if (verifyPayment(paymentId)) {
            if (authorizationPayload.storePaymentCard) {
                paymentRepository.getBiometrics(paymentId).onSuccess {
                    biometricsResponse = it
                }
            }

            if (awaitOrderConfirmation(orderId)) {
                onOrderCompleted(orderId!!)
            }
        }
    }

    orderResponse.onFailure {
        pollingFinished = true
        paymentEvents()
            .postValue(
                ThrowableFailure(
                    it
                )
            )
    }
}
