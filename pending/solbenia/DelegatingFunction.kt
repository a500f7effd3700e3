package solbenia

import android.os.Handler
import android.os.Looper
import android.text.style.URLSpan
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.ui3.AlertDialogBuilder
import app.ui3.WaitForThirdPartyDialog
import tracking.TrackingEvent
import tracking.TrackingParameter
import web.WebPageLauncher
import kotlin.jvm.internal.Lambda

// Several unrelated zero-argument actions; position selects which one runs
// What waits of DelegatingFunction (the rest is in src/main/java/solbenia/DelegatingFunction.kt):
// position 1 needs the web view screen (WebPageLauncher), position 2 the checkout's
// WaitForThirdPartyDialog; each moves there with its screen.
@Suppress("UNCHECKED_CAST")
class DelegatingFunction(
    val receiver: Any?,
    val position: Int,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {

    fun perform() {
        when (position) {
            1 -> {
                val alertDialog = receiver as AlertDialogBuilder
                val url = (argument as URLSpan).url
                val activity = alertDialog.activity
                // Nothing opens if the dialog has no activity.
                if (activity != null) {
                    WebPageLauncher.open(
                        activity,
                        "allergensCustomUrl",
                        url,
                        R.string.item_view_description_tab_text
                    )
                }
            }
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
        1 -> {
            perform()
            Unit
        }
        2 -> {
            perform()
            Unit
        }
        else -> Unit
    }
}
