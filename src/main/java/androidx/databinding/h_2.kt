/*
 * Acts both as an activity-result callback and as a flow, choosing its behaviour from the integer
 * kind fixed at construction and applying it to the target object. Results arrive in
 * onActivityResult, which casts them to ActivityResult or Boolean by kind and forwards them to
 * handleActivityResult or onPermissionResult. As a flow, only kind 0 emits anything. Each branch
 * casts target to its own type, so a kind paired with the wrong target throws ClassCastException.
 */
package androidx.databinding

import android.Manifest
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.order4.AppSettings2
import app.ui3.SnackbarHelper
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.updateOrder
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Shared callback implementation; [kind] selects the behaviour applied to [target]. */
// In the build: the result callbacks of kind 0 (ServerMessageActivity), kind 1 (OptInActivity's permission), kind 4 (OrderListActivity) and kind 5 (LegalActivity), kind 6 (ProfileActivity), and kind 0's flow of an iterable's
// items; [T] is the result type of the contract each screen registers it with (ActivityResult, or Boolean for a permission).
class h_2<T> : ActivityResultCallback<T>, Flow<Any?> {

    /**
     * Read by every dispatching method. A kind without a branch does nothing in onActivityResult
     * or collect.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a screen for result kinds, or an Iterable when kind 0 is collected as a flow.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kinds 2 and 3 have no branch here, so their results are ignored.
     */
    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> handleActivityResult(result as ActivityResult)
            1 -> onPermissionResult(result as Boolean)
            4 -> handleActivityResult(result as ActivityResult)
            5 -> handleActivityResult(result as ActivityResult)
            6 -> handleActivityResult(result as ActivityResult)
        }
    }

    /**
     * The flow is cold. Each collect walks the iterable again from its start and suspends on every
     * emit. Other kinds complete without emitting.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                for (item in target as Iterable<*>) {
                    collector.emit(item)
                }
            }
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // -1 is Activity.RESULT_OK, so only a successful result closes the screen. A
                // cancelled result leaves it open.
                if (result.resultCode == -1) {
                    (target as ServerMessageActivity).finish()
                }
            }
            5 -> {
                // Only result code 1338 shows the snackbar. Any other code is ignored.
                if (result.resultCode == 1338) {
                    val activity = target as LegalActivity
                    val snackbar = SnackbarHelper(activity)
                    snackbar.setMessage(R.string.privacy_request_data_snackbar_success)
                    snackbar.activity = activity
                    snackbar.show()
                }
            }
            // Codes 128, 123, 130 and 131 update an order, and every other code returns. For
            // example, code 130 passes the checks at 76 and 90 and reaches the state update at 94.
            4 -> {
                val code = result.resultCode
                val data = result.data
                if (code != 123) {
                    if (code == 128) {
                        if (data != null) {
                            val activity = target as OrderListActivity
                            if (data.hasExtra("orderId")) {
                                val orderId = data.getStringExtra("orderId")
                                // The rating defaults to 0 when the extra is absent.
                                val rating = data.getIntExtra("ORDER_RATING", 0)
                                if (orderId != null) {
                                    activity.adapter.updateOrder(orderId, rating)
                                }
                            }
                        }
                        // Keeps code 128 from falling through to the state update below.
                        return
                    }
                    if (code != 130 && code != 131) {
                        return
                    }
                }
                if (data != null) {
                    val activity = target as OrderListActivity
                    if (data.hasExtra("orderId")) {
                        val orderId = data.getStringExtra("orderId")
                        val state = data.getSerializableExtra("orderState") as OrderState
                        activity.adapter.updateOrder(orderId!!, state = state)
                    }
                }
            }
            else -> {
                // Reached by kind 6 and by any kind without its own branch.
                if (result.resultCode == 1338) {
                    val activity = target as ProfileActivity
                    val snackbar = SnackbarHelper(activity)
                    snackbar.setMessage(R.string.privacy_request_data_snackbar_success)
                    snackbar.activity = activity
                    snackbar.show()
                }
            }
        }
    }

    /** Records a permanent denial of the notification permission, then updates the target. */
    fun onPermissionResult(granted: Boolean?) {
        // kind 3 and the other screens' kinds wait in pending/androidx/databinding/h_2.kt
        when (kind) {
            1 -> {
                // A denial for which the system shows no rationale is recorded as permanent. A
                // grant skips this.
                if (!granted!! &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        target as OptInActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // apply() writes the preference asynchronously.
                    AppSettings2.appsettings
                        .edit()
                        .putBoolean("notificationPermissionPermanentlyDenied", true)
                        .apply()
                }
                // Runs whether the permission was granted or denied. Both settings mirror granted
                // before proceed() moves on.
                val model = (target as OptInActivity).viewModel
                model.userRepository.currentUser().setWantsPushNotifications(granted)
                model.preferences.notifications.setEnabled(granted)
                model.proceed()
            }
        }
    }
}
