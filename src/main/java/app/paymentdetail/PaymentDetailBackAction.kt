/*
 * A callable that sends a back press to the activity's back dispatcher; every kind value does the
 * same.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity

class PaymentDetailBackAction(
    private val activity: PaymentDetailActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> goBack()
        else -> goBack()
    }

    private fun goBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
