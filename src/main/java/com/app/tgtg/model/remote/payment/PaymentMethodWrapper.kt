package com.app.tgtg.model.remote.payment

/** One row of the checkout's payment method list: a payment method, or a section header without one. */
data class PaymentMethodWrapper(
    val paymentMethod: PaymentMethods?,
    val type: ListOptionType,
)
