/*
 * Builds the fixed request of payment providers and the PaymentType names each one accepts, sent
 * as plain strings.
 */
package app.order4

import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem

/** The payment methods request: the providers this app can pay through, each with the payment types it handles. */
object PaymentRequests {

    /**
     * Builds a fresh list on each call: the first provider takes cards and Google Pay, the second
     * only vouchers.
     */
    fun create(): PaymentMethodsRequest = PaymentMethodsRequest(
        arrayListOf(
            PaymentMethodsRequestItem("ADYEN", listOf(PaymentType.CREDITCARD.name, PaymentType.GOOGLEPAY.name)),
            PaymentMethodsRequestItem("VOUCHER", listOf(PaymentType.VOUCHER.name)),
        ),
    )
}
