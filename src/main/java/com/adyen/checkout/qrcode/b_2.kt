package com.adyen.checkout.qrcode

import android.view.View
import app.ui.BaseActivity
import app.ui3.PaymentErrorDialog
import android.content.Intent
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import sharing.ShareType

/**
 * The app's click listeners, one body per [kind] (an R8 lambda group):
 *  1 — the in-app update's "downloaded" snackbar action: installs the downloaded update (BaseActivity).
 *  15 — a share button of the purchase-success screen (its tag the [ShareType]): shares the purchase's sharing link
 *       to that app, or through the system's share sheet for GENERIC (PurchaseSuccessFragment).
 *  29 — the payment error's OK button: closes the error (app.ui3.PaymentErrorDialog).
 */
class b_2(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as BaseActivity).getEventBus().completeUpdate()
            15 -> {
                val fragment = target as PurchaseSuccessFragment
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, fragment.getSuccessViewModel().getSharingUrl())
                val intent = when (v.tag as ShareType) {
                    ShareType.FACEBOOK -> send.setPackage("com.facebook.katana")
                    ShareType.INSTAGRAM -> send.setPackage("com.instagram.android")
                    ShareType.SNAPCHAT -> send.setPackage("com.snapchat.android")
                    ShareType.TWITTER -> send.setPackage("com.twitter.android")
                    ShareType.GENERIC -> Intent.createChooser(send, null)
                }
                fragment.startActivity(intent)
            }
            29 -> (target as PaymentErrorDialog).dismiss()
        }
    }
}
