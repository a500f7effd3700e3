/*
 * Loads the available payment methods and posts them to paymentMethodsLiveData; a null list posts
 * nothing. On failure it posts an empty list first and then the error, in that order.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import logging.DebugLogger

suspend fun PaymentDetailViewModel.fetchPaymentMethodsCoroutine(
    paymentMethodsRequest: PaymentMethodsRequest,
) {
    val result = paymentRepository.getPaymentMethods(paymentMethodsRequest)
    if (result.isSuccess) {
        val paymentMethodsResponse = result.getOrThrow()
        DebugLogger.debug(paymentMethodsResponse.toString())
        paymentMethodsResponse.paymentMethods?.let(paymentMethodsLiveData::safeCallValue)
    }
    result.exceptionOrNull()?.let {
        paymentMethodsLiveData.safeCallValue(arrayListOf())
        errorEvent.safeCallValue(it)
    }
}
