package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethods

/** The checkout sheet as its observers and actions name it. */
typealias CheckoutFragment = EmbeddedCheckoutFragment

/** Pays with [paymentMethod] in the payment sheet (EmbeddedCheckoutFragment.executePayment). */
fun CheckoutFragment.startEmbeddedPayment(paymentMethod: PaymentMethods) = executePayment(paymentMethod)

/** Pays with the preferred method the buy options chose (MultiActionConsumer kind 0): reserves, then pays with it. */
fun CheckoutFragment.processPreferredPayment() = startReservation()

/** Shows the list of payment methods (EmbeddedCheckoutFragment.goToPaymentOptionsScreen). */
fun CheckoutFragment.showPaymentOptions() = goToPaymentOptionsScreen()

/**
 * Goes on to payment from the parcel overview (EmbeddedCheckoutFragment.startPayment): with the chosen method at
 * once when [payNow], else to the list of payment methods ([otherMethod]: the user asked for another one).
 */
fun EmbeddedCheckoutFragment.handlePaymentSelection(payNow: Boolean, otherMethod: Boolean) = startPayment(payNow, otherMethod)
