/*
 * Runnable that shows the fragment's order-cancelled dialog only when the flag given at
 * construction is set.
 */
package app.checkout

/** The checkout opened after its order was cancelled: says so when [showDialog]. */
class CanceledOrderTask(private val fragment: EmbeddedCheckoutFragment, private val showDialog: Boolean, private val kind: Int) : Runnable {

    override fun run() {
        if (showDialog) fragment.showOrderCanceledDialog()
    }
}
