/*
 * Authorizes a cardless payment: builds an AuthorizationPayload with no encrypted key or URL,
 * whose custom payload pairs the fixed token "bcmc" with the method's card identifier, and hands
 * it to startPaymentAuthorization with the order ref, start time and checkout id.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

suspend fun PaymentViewModel.bcmcPaymentAuthorize(
    selectedPaymentMethod: PaymentMethods,
    orderRef: String,
    startTimestamp: Long,
    checkoutUniqueId: String
) {
    // Both cardIdentifier here and paymentType below are asserted non-null, so a method missing
    // either throws before authorization starts.
    val adyenCustomPayload = AdyenCustomPayload(
        "bcmc",
        selectedPaymentMethod.cardIdentifier!!
    ).toJson()

    val authorizationPayload = AuthorizationPayload(
        adyenEncryptedKey = null,
        adyenUrl = null,
        cardless = true,
        paymentType = selectedPaymentMethod.paymentType!!.name,
        fromAndroidApp = "adyenAuthorizationPayload",
        customPayload = adyenCustomPayload
    )

    startPaymentAuthorization(
        authorizationPayload,
        selectedPaymentMethod,
        orderRef,
        startTimestamp,
        checkoutUniqueId
    )
}
