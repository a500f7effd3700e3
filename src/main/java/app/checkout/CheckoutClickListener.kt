/*
 * Forwards taps on the checkout sheet to the fragment by kind. The quantity buttons read the
 * current quantity and pass it on plus or minus one.
 */
package app.checkout

import android.view.View

/**
 * Taps on the checkout sheet, one per [kind]: 0 the allergens are read (on to the checkout step),
 * 1–3 a donation amount, 4 one bag less, 5 one bag more.
 */
class CheckoutClickListener(private val fragment: EmbeddedCheckoutFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.transitionToStep(1)
            // The kind itself is passed on as the donation option number, 1 to 3.
            1, 2, 3 -> fragment.selectDonationOption(kind)
            // No bound is checked here: at quantity 1, kind 4 asks selectPrice for 0.
            4 -> fragment.selectPrice(fragment.getSelectedQuantity() - 1)
            else -> fragment.selectPrice(fragment.getSelectedQuantity() + 1)
        }
    }
}
