package com.app.tgtg.model.remote.payment

/** One row of the checkout's payment method list: a payment method, or a section header without one. */
data class PaymentMethodWrapper(
    val paymentMethod: PaymentMethods?,
    val type: ListOptionType,
) {
    /** The method of the row (null for a header), as the checkout sheet names it. */
    val paymentMethods: PaymentMethods? get() = paymentMethod

    /** The row's view type in the payment method list: 0 a method, 1 a section header. */
    val itemType: Int get() = type.ordinal
}
