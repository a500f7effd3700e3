package com.adyen.checkout.qrcode

import android.view.View
import app.ui.BaseActivity

/**
 * The app's click listeners, one body per [kind] (an R8 lambda group):
 *  1 — the in-app update's "downloaded" snackbar action: installs the downloaded update (BaseActivity).
 */
class b_2(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as BaseActivity).getEventBus().completeUpdate()
        }
    }
}
