/*
 * Maps CheckoutListener's three entry points onto the parcel details screen's own methods, so that
 * screen implements only the show functions.
 */
package checkout.payment

import com.app.tgtg.model.remote.item.response.BasicItem
import listeners.CheckoutListener

/** A [CheckoutListener] under the names the parcel details screen gives its checkout steps. */
interface CheckoutHandler : CheckoutListener {
    fun showPaymentDetails(basicItem: BasicItem, url: String?)

    fun showPaymentSelector(basicItem: BasicItem, url: String?)

    fun showCheckoutDialog(basicItem: BasicItem, url: String?, isDeferred: Boolean)

    /**
     * The chosen provider arrives in each show function's url parameter, and startCheckout's
     * PayPal flag arrives as isDeferred.
     */
    override fun startItemCheckout(item: BasicItem, paymentProvider: String?) = showPaymentDetails(item, paymentProvider)

    override fun startPaymentCheckout(item: BasicItem, paymentProvider: String?) = showPaymentSelector(item, paymentProvider)

    override fun startCheckout(item: BasicItem, paymentProvider: String?, isBraintreePaypal: Boolean) =
        showCheckoutDialog(item, paymentProvider, isBraintreePaypal)
}
