/*
 * Routes order-screen callbacks by mode. Mode 0 handles a failed cancellation by hiding the
 * tracker and showing a toast matched to the API error code. Mode 1 treats its argument as a
 * clicked view and goes back. Any other mode opens the help center on the order topic with the
 * current order attached. invoke always returns Unit.
 */
package app.orderview.callbacks

import android.content.Intent
import android.view.View
import android.widget.Toast
import errors.ApiErrorException
import zm.CollectionUtils as CollectionUtils2
import app.helpdesk.HelpDeskConstant
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskTopic
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.activities.orderview.order

class OrderActionHandler(val activity: ManufacturerOrderActivity, val mode: Int) :
    Function1<Any?, Any> {
    /**
     * Handles clicks for mode 1 and above; the clicked view itself is never read.
     */
    private fun onClick(view: View) {
        when (mode) {
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val topic: HelpDeskTopic = HelpDeskTopic.ORDER
                var questionArray = arrayOfNulls<HelpDeskQuestion>(1)
                // Reading the lateinit property fails fast when it was never injected.
                activity.helpDeskConstant
                // The list holds exactly one entry, the order question, and is turned into an
                // ArrayList for HelpDeskObject.
                questionArray[0] = HelpDeskConstant.orderQuestion()
                val questions = CollectionUtils2.toArrayList(questionArray)
                // The order may be null when the view model holds no value yet; it is passed to
                // HelpDeskObject as is.
                val order: Order? = activity.orderViewModel.order.value as Order?
                val helpCenter =
                    HelpDeskObject(R.string.helpdesk_topic_my_order, topic, questions, order)
                val intent =
                    Intent(activity, HelpCenterActivity::class.java)
                intent.putExtra("helpcenter", helpCenter)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
    }

    override fun invoke(error: Any?): Any {
        when (mode) {
            0 -> {
                // An argument that is not a Throwable fails here with ClassCastException.
                val e = error as Throwable
                var msgId: Int =
                if (e is ApiErrorException) {
                    val errorCode: String = (error as ApiErrorException).code
                    if (errorCode == "CANCEL_FAILED_ALREADY_CANCELLED") {
                        activity.tracker.hide()
                        R.string.cancel_order_error_already_cancelled
                    } else if (errorCode == "CANCEL_FAILED_DEADLINE_EXCEEDED") {
                        activity.tracker.hide()
                        R.string.cancel_order_error_deadline_exceeded
                    } else {
                        activity.tracker.hide()
                        R.string.generic_err_undefined_error
                    }
                } else {
                    activity.tracker.hide()
                    R.string.generic_err_undefined_error
                }
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.getString(msgId), 1).show()
                return Unit
            }
            1 ->
                return onClick(error as View)
            else ->
                return onClick(error as View)
        }
    }
}
