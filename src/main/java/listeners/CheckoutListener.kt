/*
 * Callers pick one of three entry points for the same item; paymentProvider may be null, and only
 * startCheckout carries the Braintree PayPal flag.
 */
package listeners

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * A screen that opens the checkout of an item: the item's own checkout, the checkout with a payment
 * provider chosen ([startCheckout], possibly Braintree's PayPal), or the payment step.
 */
interface CheckoutListener {
    fun startItemCheckout(item: BasicItem, paymentProvider: String?)

    fun startCheckout(item: BasicItem, paymentProvider: String?, isBraintreePaypal: Boolean)

    fun startPaymentCheckout(item: BasicItem, paymentProvider: String?)
}
