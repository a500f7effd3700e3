package app.ui3

/**
 * The host of the parcel checkout overview (CheckoutOverviewFragment, pending: it calls notifyOrderReady() on
 * it once it is built): CheckoutProgressDialog.
 */
interface OrderOverViewListener
