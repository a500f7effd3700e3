/*
 * Authorizes a payment for an order and drives it to completion. A response whose state is already
 * authorized, captured or redeemed finishes the order at once. Otherwise, if the response carries
 * a payment id, the payment goes through verifyPayment, then an optional biometrics fetch, then
 * awaitOrderConfirmation, and only then reaches onOrderCompleted.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods

suspend fun PaymentViewModel.paymentAuthorizeAndProcess(
    orderRef: String,
    authorizationPayload: AuthorizationPayload,
    selectedPaymentMethod: PaymentMethods,
    startTimestamp: Long
) {
    val orderResponse = paymentRepository.authorizePayment(
        orderRef,
        authorizationPayload,
        selectedPaymentMethod.paymentProvider,
        currentCheckoutId()!!
    ).getOrElse {
        // A failed authorize call ends the flow here with no event posted.
        return
    }

    if (orderResponse.paymentId != null) {
        checkoutState.store(
            orderResponse.paymentId,
            "paymentId"
        )

        logPaymentAttempt(
            startTime = startTimestamp,
            paymentMethods = selectedPaymentMethod,
            orderRef = orderRef,
            paymentId = orderResponse.paymentId,
            usedBiometric = false
        )
    }

    if (orderResponse.state in setOf(
            OrderState.AUTHORIZED,
            OrderState.CAPTURED,
            OrderState.REDEEMED
        )
    ) {
        onOrderCompleted(orderResponse.orderId!!)
        return
    } else if (orderResponse.paymentId.isNullOrEmpty()) {
        return
    }

    checkoutState.store(
        orderResponse.paymentId,
        "paymentId"
    )

    if (verifyPayment(orderResponse.paymentId)) {
        // Biometrics data is fetched only when the payload asked to store the card; a failed fetch
        // leaves biometricsResponse unchanged.
        if (authorizationPayload.storePaymentCard) {
            paymentRepository.getBiometrics(orderResponse.paymentId).onSuccess {
                biometricsResponse = it
            }
        }
    } else {
        return
    }

    if (awaitOrderConfirmation(orderResponse.orderId)) {
        onOrderCompleted(orderResponse.orderId!!)
    }
}
