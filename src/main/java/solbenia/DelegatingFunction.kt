package solbenia

import android.text.style.URLSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import app.ui3.AlertDialogBuilder
import app.navigation.NavigationHelper as WebPageLauncher
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import app.ui3.WaitForThirdPartyDialog
import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParam as TrackingParameter
import kotlin.jvm.internal.Lambda

// Several unrelated zero-argument actions; position selects which one runs
// In the build: position 0 (the hidden stores screen), 1 (a link in an AlertDialogBuilder text,
// opened in the web view screen) and 2 (cancelling the wait for a third-party payment); positions 3
// to 7 and 8 and above ran kotlinx.serialization's and OkHttp's own internals, which the served
// libraries run themselves; they wait in pending/solbenia/DelegatingFunction.kt.
@Suppress("UNCHECKED_CAST")
class DelegatingFunction(
    val receiver: Any?,
    val position: Int,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Runs the side-effect actions of positions 0, 1 and 2.
     */
    fun perform() {
        when (position) {
            // Remove the hidden store after the user confirmed
            0 -> {
                val activity = receiver as HiddenStoresActivity
                // The list is emptied and the loading view shown before the request so the removed
                // store disappears at once.
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.binding.recyclerView.visibility = View.GONE
                val adapter = activity.adapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val model = activity.viewModel
                val deleteItem = argument as Item
                // Removal runs in the view model scope, so it continues independent of the dialog
                // that triggered it.
                model.viewModelScope.launch { removeHiddenStoreCoroutine(model, deleteItem) }
            }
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
                            .postDelayed(DelayedTasks(24, itemViewActivity), 500L)
                    } else if (activity is DonationActivity) {
                        val donationActivity = waitDialog.activity as DonationActivity
                        Handler(Looper.getMainLooper())
                            .postDelayed(DelayedTasks(21, donationActivity), 500L)
                    }
                    if (activity is ManufacturerItemDetailsActivity || activity is SeltaRiaItemActivity) Handler(Looper.getMainLooper()).postDelayed(DelayedTasks(24, activity), 500L)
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

    /**
     * Positions 0, 1 and any other position run perform and return Unit.
     */
    override fun invoke(): Any? = when (position) {
        0 -> {
            perform()
            Unit
        }
        1 -> {
            perform()
            Unit
        }
        2 -> {
            perform()
            Unit
        }
        else -> {
            perform()
            Unit
        }
    }
}

/** The dialog's activity ([AlertDialogBuilder.activity]), as position 1 reads it. */
private val AlertDialogBuilder.activity get() = activity()
