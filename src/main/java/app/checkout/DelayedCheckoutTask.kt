/*
 * Runnable posted when the checkout comes back after an interrupted payment. It either releases
 * the order through the view model or shows one of two error messages.
 */
package app.checkout

import com.app.tgtg.R

/**
 * What the checkout does when it is opened again after an interrupted payment, one per [kind]: 0 the
 * order left reserved is released, 1 no app of the payment provider is installed, 2 the payment was
 * left at the provider.
 */
class DelayedCheckoutTask(private val fragment: EmbeddedCheckoutFragment, private val kind: Int) : Runnable {

    override fun run() {
        // Any kind other than 0 and 1 shows the user-aborted message.
        when (kind) {
            0 -> fragment.viewModel.abortOrder()
            1 -> fragment.showErrorMessage(R.string.payment_error_no_provider_installed)
            else -> fragment.showErrorMessage(R.string.payment_error_user_aborted)
        }
    }
}
