package app.checkout

import android.view.View
import app.function.Consumer

/**
 * Whether Google Pay can pay here ([accept] true): then its button stands for the buy button;
 * otherwise the buy button reads [defaultText].
 */
class PaymentSelectionConsumer(private val fragment: EmbeddedCheckoutFragment, private val kind: Int, private val defaultText: String) : Consumer {

    override fun accept(value: Any?) {
        val googlePay = value == true
        fragment.binding?.btnGooglePayBlack?.root?.visibility = if (googlePay) View.VISIBLE else View.GONE
        if (googlePay) {
            fragment.binding?.btnBuy?.visibility = View.GONE
        } else {
            fragment.setBuyButtonText(defaultText)
        }
    }
}
