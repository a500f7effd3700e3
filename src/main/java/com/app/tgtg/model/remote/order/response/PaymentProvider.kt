/*
 * Payment gateways the app knows; PaymentMethods keeps its provider as a string, not as this enum.
 */
package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/** The gateway a payment goes through (the "payment_provider" of a payment method). */
@Serializable
enum class PaymentProvider {
    ADYEN,
    BRAINTREE,
    SATISPAY,
}
