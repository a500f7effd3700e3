/*
 * Hides the checkout's loading overlay and restarts the checkout at its first step whenever a
 * failed payment result arrives.
 */
package app.checkout

import androidx.lifecycle.Observer
import checkout.payment.DescriptionBinding

/** A payment handed back to the checkout did not go through: the checkout starts over at its checkout step. */
class PaymentResultObserver(private val fragment: EmbeddedCheckoutFragment) : Observer<DescriptionBinding> {

    override fun onChanged(value: DescriptionBinding) {
        // The overlay is nullable; without one, the reset still runs.
        fragment.loadingOverlay?.hide()
        fragment.resetCheckout(false)
    }
}
