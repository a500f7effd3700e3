/*
 * Click handler for the checkout overview, chosen by kindArg: kinds 0 to 2 notify the parent
 * listener, 3 confirms, 4 returns to payment selection, and any other value confirms after locking
 * the confirm button.
 */
package app.ui3

import android.view.View
import app.checkout.EmbeddedCheckoutFragment

class ClickLambda(
    val parentFragment: CheckoutOverviewFragment,
    val kindArg: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val kindArg = this@ClickLambda.kindArg
        val parentFragment = this@ClickLambda.parentFragment
        when (kindArg) {
            0, 1, 2 -> {
                CheckoutOverviewFragment.notifyParentListener(parentFragment)
            }
            3 -> {
                CheckoutOverviewFragment.dismissAndConfirm(parentFragment)
            }
            4 -> {
                // Kind 4 requires the overview to sit in a CheckoutProgressDialog whose listener
                // is an EmbeddedCheckoutFragment, or the casts throw.
                val fragment_ = (parentFragment.parentFragment as CheckoutProgressDialog)
                fragment_.dismiss()
                (fragment_.listener as EmbeddedCheckoutFragment).handlePaymentSelection(false, true)
            }
            else -> {
                val binding_ = parentFragment.binding
                val root_ = binding_.confirmButton.root
                // Disabling the button first keeps a second tap from starting another
                // confirmation.
                root_.setClickable(false)
                root_.setEnabled(false)
                CheckoutOverviewFragment.dismissAndConfirm(parentFragment)
            }
        }
    }
}
