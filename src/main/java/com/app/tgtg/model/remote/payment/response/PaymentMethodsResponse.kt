package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    val state: PaymentMethodsState = PaymentMethodsState.UNKNOWN,
    @SerialName("payment_methods")
    val paymentMethods: ArrayList<PaymentMethods>? = null,
)
