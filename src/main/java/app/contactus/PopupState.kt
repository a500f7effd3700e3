package app.contactus

/**
 * What the contact-us popup shows after a support request: the email confirmation, a cancelled
 * order, or how an automatic refund went (reservation lifted at the store, money returned, voucher
 * reinstated). The auto-refund screen names the refund outcomes by the refunded payment state.
 */
enum class PopupState {
    EMAIL_CONFIRMED,
    CANCELLED,
    CANCELLED_ORDER,
    REFUND_RESTAURANT,
    REFUND_CUSTOMER,
    REFUND_VOUCHER,
    REFUNDED_RES_LIFTED,
    REFUNDED_MONEY_RETURNED,
    REFUNDED_VOUCHER_REINSTATED,
}
