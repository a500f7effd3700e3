package app.ui3

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * The message dialog of the payment-methods screen: a message with one button; [dismissListener] runs however it
 * closes. Interim: stands for app.ui3.AlertDialogBuilder (under the names PaymentDetailObserver calls) until that
 * compiles (it needs the popup's animation, link and layout helpers).
 */
class PaymentAlertDialogBuilder(private val activity: Activity) {

    private var message: Int = 0
    private var positiveText: Int = android.R.string.ok

    var dismissListener: (() -> Unit)? = null

    fun setMessage(@StringRes message: Int) {
        this.message = message
    }

    fun setPositiveButton(@StringRes text: Int) {
        positiveText = text
    }

    fun show(): AlertDialog = AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(positiveText, null)
        .setOnDismissListener { dismissListener?.invoke() }
        .show()
}
