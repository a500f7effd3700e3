/*
 * Routes the checkout sheet's actions to the fragment's methods by kind. Several kinds share
 * startReservation, and the value argument is read only by kinds 7, 8 and the fallback. For kind 7
 * the value must be a URL string, for 8 a PaymentMethods object, and for the fallback a Pair; a
 * value of the wrong type throws when it is cast.
 */
package app.checkout

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.ui3.CheckoutDialogFragment
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * The checkout sheet's actions, one per [kind]: 0 back (from the payment methods to the checkout
 * step, else closes), 1 reserve a charity item, 2 continue to the delivery address, 3 Google Pay,
 * 4 other payment method, 5 back to the checkout step, 6 buy, 7 a link of the terms, 8 a payment
 * method picked in the list (a "fake door" one opens its info dialog), 9 a saved card removed from the list.
 */
class CheckoutAction(private val fragment: EmbeddedCheckoutFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Page 2 is the payment-method list; from any other page, back closes the whole sheet.
            0 -> if (fragment.currentPage == 2) fragment.transitionToStep(1) else fragment.dismiss()
            // These kinds all go through reservation; which path it then takes is left to
            // startReservation.
            1, 2, 3, 6 -> fragment.startReservation()
            4 -> fragment.startPayment(false, true)
            5 -> fragment.transitionToStep(1)
            7 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value as String)))
            8 -> {
                val method = value as PaymentMethods
                // A method the app does not take yet ("fake door") only tells so, in its info dialog.
                if (method.paymentType == PaymentType.FAKE_DOOR) {
                    // The dialog is kept in fragment.checkoutDialog and no method is selected, so
                    // the earlier choice stands.
                    fragment.checkoutDialog = CheckoutDialogFragment().apply {
                        arguments = bundleOf("paymentMethodName" to method.displayName, "paymentMethodIcon" to method.icons?.smallIcons?.firstOrNull()?.url)
                    }.also { it.show(fragment.childFragmentManager, "CheckoutDialogFragment") }
                    return
                }
                // The method is stored before paying or reserving, so the next step reads this
                // choice.
                fragment.viewModel.selectedPaymentMethod = method
                // An order already reserved is paid at once; otherwise it is reserved first and paid then.
                if (fragment.viewModel.getOrderId() != null) fragment.startPayment(true, false) else fragment.startReservation()
            }
            else -> {
                // Every kind not matched above (9 and up) lands here; for example, Pair(card, 2)
                // removes that saved card, listed at position 2.
                val (method, position) = value as Pair<*, *>
                fragment.viewModel.removeSavedCard(method as PaymentMethods, position as Int)
            }
        }
    }
}
