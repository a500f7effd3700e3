/*
 * Handles the OK tap of a dialog: it tells the parent fragment to continue or to go back, then
 * closes the dialog.
 */
package app.ui.coroutines

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui3.ConfirmationListener

/**
 * The OK button of a payment method's info dialog (app.ui3.CheckoutDialogFragment, [kind] 6): with vouchers offered
 * ([enabledVouchers]) the sheet behind it goes on ([ConfirmationListener.onContinueClicked]), otherwise it goes back
 * ([ConfirmationListener.onBackClicked]); the dialog closes either way.
 */
class VoucherOkClickAction(
    private val dialog: DialogFragment,
    private val enabledVouchers: Boolean,
    private val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // If there is no parent fragment, or it is not a ConfirmationListener, no callback runs
        // but the dialog still closes.
        val listener = dialog.parentFragment as? ConfirmationListener
        if (enabledVouchers) listener?.onContinueClicked() else listener?.onBackClicked()
        // isAdded skips a dialog that has already left its fragment manager; allowing state loss
        // keeps a tap after the state is saved from throwing.
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
