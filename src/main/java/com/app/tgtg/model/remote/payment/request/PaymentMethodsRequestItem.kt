/*
 * One provider's entry in the request's supported_types list, giving its accepted payment type
 * strings and an optional Braintree SDK version defaulting to null.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequestItem(
    val provider: String,
    @SerialName("payment_types")
    val paymentTypes: List<String>,
    @SerialName("braintree_client_sdk_version")
    val braintreeSdkVersion: Int? = null
)
