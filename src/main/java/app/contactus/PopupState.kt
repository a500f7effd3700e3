/*
 * Names the outcomes the contact-us popup can show; the companion adds alias fields that hold the
 * same constants, so an alias and its original are one object.
 */
package app.contactus

/**
 * What the contact-us popup shows after a support request: the email confirmation, a cancelled
 * order, or how an automatic refund went (reservation lifted at the store, money returned, voucher
 * reinstated). The auto-refund screen names the refund outcomes by the refunded payment state
 * (the REFUNDED_ names, the same states).
 */
enum class PopupState {
    EMAIL_CONFIRMED,
    CANCELLED_ORDER,
    REFUND_RESTAURANT,
    REFUND_CUSTOMER,
    REFUND_VOUCHER,
    /** The thanks-for-your-input sheet, after a request went out. */
    MESSAGE_SENT;

    companion object {
        /** The order was cancelled at the request (support's ORDER_CANCELLED answer). */
        @JvmField
        val CANCELLED = CANCELLED_ORDER
        /**
         * This is the same constant as REFUND_RESTAURANT, so == and when branches match either
         * name.
         */
        @JvmField
        val REFUNDED_RES_LIFTED = REFUND_RESTAURANT
        @JvmField
        val REFUNDED_MONEY_RETURNED = REFUND_CUSTOMER
        @JvmField
        val REFUNDED_VOUCHER_REINSTATED = REFUND_VOUCHER
    }
}
