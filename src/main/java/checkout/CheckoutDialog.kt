/*
 * Builds the checkout sheet for an item through one factory, [newInstance], adding the chosen
 * provider and the PayPal flag to the arguments EmbeddedCheckoutDialog has already set; the other
 * functions are aliases that fix the flag to false or pass it through.
 */
package checkout

import app.checkout.EmbeddedCheckoutDialog
import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The checkout sheet ([EmbeddedCheckoutFragment]) as a [listeners.CheckoutListener] opens it: for the item, with
 * the payment provider the screen chose ("payment_provider") and whether it is Braintree's PayPal
 * ("is_braintree_paypal"); [returnUrl] is where a provider's redirect comes back to.
 */
object CheckoutDialog {

    /**
     * newItemInstance and newPaymentInstance build the same sheet, as both pass false for the
     * PayPal flag.
     */
    fun newItemInstance(item: BasicItem, paymentProvider: String?, returnUrl: String): EmbeddedCheckoutFragment =
        newInstance(item, paymentProvider, returnUrl, false)

    fun newInstance(item: BasicItem, paymentProvider: String?, returnUrl: String, isBraintreePaypal: Boolean): EmbeddedCheckoutFragment =
        EmbeddedCheckoutDialog.newInstance(item, null, returnUrl, null).apply {
            // requireArguments throws unless EmbeddedCheckoutDialog.newInstance set a bundle; a
            // null provider is stored as a null string under the key.
            requireArguments().putString("payment_provider", paymentProvider)
            requireArguments().putBoolean("is_braintree_paypal", isBraintreePaypal)
        }

    fun newPaymentInstance(item: BasicItem, paymentProvider: String?, returnUrl: String): EmbeddedCheckoutFragment =
        newInstance(item, paymentProvider, returnUrl, false)

    // [newItemInstance], [newPaymentInstance] and [newInstance] under the names the parcel details screen uses.
    fun newPaymentDetailsDialog(item: BasicItem, paymentProvider: String?, returnUrl: String) =
        newItemInstance(item, paymentProvider, returnUrl)

    fun newPaymentSelectorDialog(item: BasicItem, paymentProvider: String?, returnUrl: String) =
        newPaymentInstance(item, paymentProvider, returnUrl)

    /**
     * The only alias that passes the caller's PayPal flag through.
     */
    fun newCheckoutDialog(item: BasicItem, paymentProvider: String?, returnUrl: String, isBraintreePaypal: Boolean) =
        newInstance(item, paymentProvider, returnUrl, isBraintreePaypal)
}
