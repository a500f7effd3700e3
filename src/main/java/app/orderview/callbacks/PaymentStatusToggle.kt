/*
 * Handles clicks on the order screen's cancel and payment controls, chosen by mode. Mode 0 asks,
 * for an active order with network, whether to cancel, and hands the confirm button to
 * ActivityLazyInitializer's cancelling branch. Mode 1 explains a payment reversal, with text
 * chosen by whether the expected bank days have passed. Other modes expand or collapse the payment
 * status section with a height animation while rotating its toggle.
 */
package app.orderview.callbacks

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.ui3.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import utils.DimensionUtils
import app.actions.ActionCallback
import app.animation.AnimatedLayoutUpdater
import app.ui.AnimationCallbacks
import util.DateFormatter

class PaymentStatusToggle(
    val activity: ManufacturerOrderActivity,
    val order: Order,
    val mode: Int = 0,
) : Function1<Any?, Any> {
    private fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Orders in any other state ignore the click; no dialog or message appears.
                if (order.state == OrderState.ACTIVE) {
                    // Without network the dialog never opens, so cancellation cannot start from
                    // here while offline.
                    if (!DimensionUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 1).show()
                        return
                    }
                    val dialogBuilder =
                        AlertDialogBuilder(activity)
                    dialogBuilder.setTitle(R.string.cancel_order_popup_title)
                    dialogBuilder.setPositiveButton(R.string.cancel_order_popup_positive_btn)
                    dialogBuilder.setPositiveButtonBackground(R.drawable.button_primary_warning_bg_states)
                    // Mode 3 reaches ActivityLazyInitializer's else branch, which shows the
                    // tracker and calls cancelOrder; no action is set for the negative button
                    // here.
                    dialogBuilder.positiveBtnAction = ActivityLazyInitializer(activity, 3)
                    dialogBuilder.setNegativeButton(R.string.cancel_order_popup_negative_btn)
                    dialogBuilder.show()
                }
            }
            1 -> {
                val cancelledOrRefundedAtUtc: String? = order.cancelledOrRefundedAtUtc
                // The cancel or refund time may be null and is passed on unchanged.
                val paymentDaysExpired: Boolean = DateFormatter.hasExpectedBankDaysPassed(order.expectedBankDays, cancelledOrRefundedAtUtc)
                // If the days have not passed, the before-completed title and message are used;
                // otherwise the after-completed pair.
                val headerRes: Int = if (!paymentDaysExpired) R.string.order_status_reversal_info_popup_before_completed_title else R.string.order_status_reversal_info_popup_after_completed_title
                val messageRes: Int = if (!paymentDaysExpired) R.string.order_status_reversal_info_popup_before_completed_msg else R.string.order_status_reversal_info_popup_after_completed_msg
                val dialogBuilder = AlertDialogBuilder(activity)
                dialogBuilder.setTitle(headerRes)
                dialogBuilder.setMessage(messageRes)
                dialogBuilder.setPositiveButton(R.string.order_status_reversal_info_popup_close_btn)
                dialogBuilder.show()
            }
            else -> {
                val pi = activity.binding.secondSection.paymentStatusToggle
                // The arrow turns 180 degrees on every click, so two clicks bring it back to where
                // it started.
                pi.animate().rotationBy(180.0f).setDuration(500L).start()
                // Visibility sets the direction: a visible section collapses, a hidden or gone one
                // expands.
                if (activity.binding.secondSection.paymentStatusLayout.getVisibility() == View.VISIBLE) {
                    val ll: LinearLayout.LayoutParams = activity.binding.secondSection.paymentStatusLayout.getLayoutParams() as LinearLayout.LayoutParams
                    // Collapsing animates from the current measured height down to 0 over 1000 ms.
                    var animator: ValueAnimator = ValueAnimator.ofInt(activity.binding.secondSection.paymentStatusLayout.getMeasuredHeight(), 0)
                    animator.addUpdateListener(AnimatedLayoutUpdater(ll, 3, activity))
                    val listener: AnimationCallbacks =
                        AnimationCallbacks(null, null, 15)
                    // Work after the collapse runs through ActionCallback mode 5 when the animator
                    // ends.
                    listener.onAnimationEnd = ActionCallback(5, activity)
                    animator.addListener(listener)
                    animator.setDuration(1000L)
                    animator.start()
                    activity.binding.secondSection.paymentStatusToggle.setContentDescription(activity.getText(R.string.order_status_reversal_collapse_accessibility))
                } else {
                    val stateView = activity.binding.secondSection
                    // Each child is measured first so its measured height is current before the
                    // sum below.
                    stateView.paymentStatusLayout.measure(-1, -2)
                    stateView.reversalHeader.measure(-2, -2)
                    stateView.reversalStatus.measure(-2, -2)
                    stateView.reversalDetails.measure(-2, -2)
                    stateView.bankTransferLabel.measure(-2, -2)
                    stateView.bankTransferInfo.measure(-2, -2)
                    stateView.reversalFooter.measure(-2, -2)
                    val messageHeight: Int = stateView.paymentStatusLayout.getMeasuredHeight()
                    val headerHeight: Int = messageHeight + stateView.reversalHeader.getMeasuredHeight()
                    val orderInfoLayoutHeight: Int = headerHeight + stateView.reversalStatus.getMeasuredHeight()
                    val priceLayoutHeight = orderInfoLayoutHeight + stateView.reversalDetails.getMeasuredHeight()
                    val itemLayoutHeight: Int = priceLayoutHeight + stateView.reversalFooter.getMeasuredHeight()
                    val costLayoutHeight: Int = stateView.bankTransferLabel.getMeasuredHeight() + stateView.bankTransferInfo.getMeasuredHeight()
                    // For example, layout 0, header 40, status 30, details 60 and footer 20 give
                    // 150. Adding bank label 20 and info 50 gives a target of 220, or 150 when the
                    // payment state is VOUCHER_REINSTATED and the bank rows are left out.
                    val totalHeight: Int = if (order.paymentState == PaymentState.VOUCHER_REINSTATED) itemLayoutHeight else costLayoutHeight + itemLayoutHeight
                    // Height is set to 0 before the section becomes visible, so it starts closed
                    // and grows with the animator instead of showing at full size first.
                    stateView.paymentStatusLayout.getLayoutParams().height = 0
                    stateView.paymentStatusLayout.setVisibility(View.VISIBLE)
                    val ll: LinearLayout.LayoutParams = stateView.paymentStatusLayout.getLayoutParams() as LinearLayout.LayoutParams
                    val animator = ValueAnimator.ofInt(0, totalHeight)
                    animator.addUpdateListener(AnimatedLayoutUpdater(ll, 2, stateView))
                    animator.setDuration(1000L)
                    animator.start()
                    activity.binding.secondSection.paymentStatusToggle.setContentDescription(activity.getText(R.string.order_status_reversal_expand_accessibility))
                }
            }
        }
    }

    /**
     * Every mode casts the argument to View, so any other value throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> return onClick(p1 as View)
            1 -> return onClick(p1 as View)
            else -> return onClick(p1 as View)
        }
    }
}
