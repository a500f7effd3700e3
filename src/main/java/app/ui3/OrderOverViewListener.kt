package app.ui3

/** The host of the parcel checkout overview (CheckoutOverviewFragment): CheckoutProgressDialog. */
interface OrderOverViewListener {
    /** The order is ready to be paid with a method still to be chosen (the overview's "other payment" or continue). */
    fun notifyOrderReady()
}
