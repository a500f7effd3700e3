/*
 * Callback for an activity that is told when a payment error dialog closes.
 */
package app.ui3

/** An activity that wants to know when a payment error it shows ([PaymentErrorDialog]) is closed. */
interface AppSettingsActivityHost {
    fun onPaymentErrorDismissed()
}
