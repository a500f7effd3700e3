/*
 * Turns a click into a refund choice on the refund screen: code 0 picks a refund to the original
 * payment, and any other code refuses the refund.
 */
package app.autorefund

import android.view.View
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.support.RefundType

class AutoRefundClickListener(private val activity: AutoRefundActivity, private val refundType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (refundType) {
            0 -> {
                activity.chooseRefundType(RefundType.ORIGINAL_PAYMENT)
            }
            else -> {
                activity.chooseRefundType(RefundType.REFUSE_REFUND)
            }
        }
    }
}
