/*
 * Gives the buy-options consumer a checkout name, and turns a plain Button into the buy button for
 * a preferred payment method.
 */
package app.checkout

import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType

/** The checkout's buy options once Google Pay's availability is known: MultiActionConsumer kind 0. */
typealias PaymentSelectionConsumer = MultiActionConsumer

/** The buy button of a preferred method of [type]: its icon beside the buy text; a tap runs [onClick]. */
fun Button.setPaymentType(type: PaymentType, onClick: () -> Unit) {
    // Only the start drawable is set, and resource id 0 leaves the other sides empty.
    setCompoundDrawablesRelativeWithIntrinsicBounds(type.iconResId, 0, 0, 0)
    setText(R.string.checkout_view_buy_button)
    visibility = android.view.View.VISIBLE
    setOnClickListener { onClick() }
}
