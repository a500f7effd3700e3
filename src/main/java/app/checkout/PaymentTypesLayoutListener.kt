package app.checkout

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.ui3.AcceptedPaymentTypeView
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * The payment-methods screen's branch (9) of app.checkout.LayoutCallbackListener: once the accepted payment types'
 * row is laid out, a row whose first or last icon is clipped (or whose edge icons differ in width) is rebuilt with
 * the icons sharing the width evenly. Interim: the screen points at it until LayoutCallbackListener compiles (its
 * other branches need screens not yet built); then it points back and this class goes.
 */
class PaymentTypesLayoutListener(
    val view: View,
    val target: Any,
    val extra: Any,
    val caseId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val first = Rect()
        val last = Rect()
        val activity = target as PaymentDetailActivity
        val row = activity.binding.llAcceptedPaymentTypes
        val firstView = row.getChildAt(0)
        val lastView = row.getChildAt(row.childCount - 1)
        if (!firstView.getLocalVisibleRect(first) || !lastView.getLocalVisibleRect(last) || firstView.width != lastView.width) {
            row.removeAllViews()
            @Suppress("UNCHECKED_CAST")
            for (paymentMethod in (extra as List<PaymentMethods?>)) {
                if (paymentMethod != null && paymentMethod.providerType == "adyenPaymentMethod") {
                    val typeView = AcceptedPaymentTypeView(activity, paymentMethod.paymentType!!.iconResId)
                    typeView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                    )
                    row.addView(typeView)
                }
            }
        }
    }
}
