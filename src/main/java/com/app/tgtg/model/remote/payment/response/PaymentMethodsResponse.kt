/*
 * Payment methods response: an overall state that defaults to UNKNOWN, the methods as a mutable
 * ArrayList, and the data each provider hands back.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    val state: PaymentMethodsState = PaymentMethodsState.UNKNOWN,
    @SerialName("payment_methods")
    val paymentMethods: ArrayList<PaymentMethods>? = null,
    /** What each payment provider hands the app to pay through it (Braintree's client token). */
    @SerialName("provider_response")
    val providerResponse: List<ProviderResponse>? = null,
)

/**
 * A provider's name plus its Braintree token when one is present; no other provider payload is
 * modelled here.
 */
@Serializable
class ProviderResponse(
    val provider: String? = null,
    @SerialName("braintree_token")
    val brainTreeToken: BrainTreeToken? = null,
)
