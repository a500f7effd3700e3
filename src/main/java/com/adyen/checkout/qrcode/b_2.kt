package com.adyen.checkout.qrcode

import android.view.View
import app.ui.BaseActivity
import app.ui3.PaymentErrorDialog

/**
 * The app's click listeners, one body per [kind] (an R8 lambda group):
 *  1 — the in-app update's "downloaded" snackbar action: installs the downloaded update (BaseActivity).
 *  29 — the payment error's OK button: closes the error (app.ui3.PaymentErrorDialog).
 */
class b_2(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as BaseActivity).getEventBus().completeUpdate()
            29 -> (target as PaymentErrorDialog).dismiss()
        }
    }
}
