/*
 * Finishes a PaymentFragment. If the item view model still holds an item, the callback receives it
 * together with the payment result, and then the dialog is dismissed in every case.
 */
package app.checkout

class DismissCheckoutRunnable(
    private val dialog: PaymentFragment,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Only kind 0 calls handleMissingItem when no item is left; other kinds just dismiss.
            0 -> {
                val item = dialog.getItemViewModel().getItem()
                if (item != null) {
                    dialog.callback.onCheckoutFinished(item, dialog.getPaymentViewModel().getPaymentResult())
                } else {
                    dialog.handleMissingItem()
                }

                dialog.dismiss()
            }
            else -> {
                val item = dialog.getItemViewModel().getItem()
                if (item != null) {
                    dialog.callback.onCheckoutFinished(item, dialog.getPaymentViewModel().getPaymentResult())
                }

                dialog.dismiss()
            }
        }
    }
}
