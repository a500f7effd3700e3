package solbenia

import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.ui3.WaitForThirdPartyDialog
import tracking.TrackingEvent
import tracking.TrackingParameter
import kotlin.jvm.internal.Lambda

// Several unrelated zero-argument actions; position selects which one runs
// What waits of DelegatingFunction (the rest is in src/main/java/solbenia/DelegatingFunction.kt):
// position 2 needs the checkout's WaitForThirdPartyDialog; it moves there with its screen.
@Suppress("UNCHECKED_CAST")
class DelegatingFunction(
    val receiver: Any?,
    val position: Int,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {

    fun perform() {
        when (position) {
            2 -> {
                val waitDialog = receiver as WaitForThirdPartyDialog
                val dialog = waitDialog.dialog
                // Cancelling does nothing once the dialog is gone.
                if (dialog != null) {
                    val orderId = argument as String?
                    val activity = waitDialog.activity
                    if (activity is ItemViewActivity) {
                        val itemViewActivity = waitDialog.activity as ItemViewActivity
                        // The activity callback runs on the main thread 500 ms later.
                        Handler(Looper.getMainLooper())
                            .postDelayed(androidx.activity.b_2(24, itemViewActivity), 500L)
                    } else if (activity is DonationActivity) {
                        val donationActivity = waitDialog.activity as DonationActivity
                        Handler(Looper.getMainLooper())
                            .postDelayed(androidx.activity.b_2(21, donationActivity), 500L)
                    }
                    waitDialog.eventTrackingManager.trackEvent(
                        TrackingEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT,
                        TrackingParameter.ORDER_ID,
                        orderId ?: ""
                    )
                    dialog.dismiss()
                }
            }
        }
    }

    override fun invoke(): Any? = when (position) {
        2 -> {
            perform()
            Unit
        }
        else -> Unit
    }
}
