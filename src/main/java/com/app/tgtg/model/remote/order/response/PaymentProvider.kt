package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentProvider {
    ADYEN,
    BRAINTREE,
    SATISPAY,
    VOUCHER
}
