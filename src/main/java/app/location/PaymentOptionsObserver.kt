/*
 * Closes its dialog on any click; the kind argument is taken but never read.
 */
package app.location

import android.app.Dialog
import android.view.View

/** A click that closes [dialog] (kind 4: the loyalty card's info dialog's close button, SwitchClickListener kind 8). */
class PaymentOptionsObserver(private val dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
