package app.checkout

import androidx.fragment.app.Fragment
import app.function.Consumer
import app.ui3.CheckoutOverviewFragment
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods
import app.ui3.viewModel

class PaymentAvailabilityCallback(val fragment: Fragment, val preferred: PaymentMethods, val consumer: Consumer, val kind: Int) : ComponentAvailableCallback<GooglePayConfiguration> {
    /** The checkout overview's check (the kinds' else), as the overview constructs it. */
    constructor(fragment: Fragment, preferred: PaymentMethods?, callback: androidx.core.util.Consumer<Boolean>) :
        this(fragment, preferred!!, Consumer { callback.accept(it as Boolean) }, 1)

    /**
     * Kind 0 serves CheckoutFragment and any other kind CheckoutOverviewFragment; a wrong fragment
     * type throws on the cast.
     */
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod, configuration: GooglePayConfiguration?) {
        when (kind) {
            0 -> {
                val checkoutFragment = fragment as CheckoutFragment
                if (isAvailable) {
                    // Selects the preferred method only when available, and the consumer is
                    // notified either way.
                    checkoutFragment.viewModel.selectedMethods = preferred
                }

                consumer.accept(isAvailable)
            }
            else -> {
                val checkoutOverviewFragment = fragment as CheckoutOverviewFragment
                if (isAvailable) {
                    checkoutOverviewFragment.viewModel.selectedMethods = preferred
                }
                consumer.accept(isAvailable)
            }
        }
    }
}

/**
 * The checkout sheet's Google Pay check ([PaymentAvailabilityCallback] of [kind] 0), under the name the embedded checkout
 * builds it by; the Google Pay method it prefers is there whenever Google Pay is offered.
 */
fun GooglePayAvailabilityCallback(fragment: Fragment, preferred: PaymentMethods?, consumer: Consumer, kind: Int) =
    PaymentAvailabilityCallback(fragment, preferred!!, consumer, kind)
