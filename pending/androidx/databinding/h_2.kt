/*
 * Callback for activity results, where kind decides how the result is read. Kind 2 treats it as an
 * ActivityResult and answers the web view host's pending file chooser. Kind 3 and every other kind
 * treat it as a Boolean answer to the notification permission request. Both permission branches
 * follow one rule: a denial for which no rationale should be shown sets a stored flag. After that,
 * kind 3 reports the answer to the explanation fragment's view model, and the default branch
 * refreshes the settings screen. onActivityResult is the entry point. The other two methods switch
 * on kind again, so a direct call with another kind does nothing or takes the default branch.
 */
package androidx.databinding

import android.Manifest
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.gms.internal.measurement.k3_2
import na.WebViewHost
import app.ui3.SnackbarHelper
import app.postpurchase.listeners.PermissionResultBlock
import app.order4.AppSettings2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared callback implementation; [kind] selects the behaviour applied to [target]. */
// What waits of h_2 (the rest is in src/main/java/androidx/databinding/h_2.kt): result callbacks of
// other shapes of built screens (README "Left out"): kind 2 (a web view host, na.WebViewHost, whose chooser
// result the first commit's WebViewActivity takes in its own onActivityResult), kind 3 (the post-purchase
// notification step) and else (NotificationSettingsActivity, which registers its own onPermissionResult).
class h_2 : ActivityResultCallback<Any?> {

    /**
     * Chooses the branch in every overridden callback; each constructor fixes it, so one instance
     * serves exactly one role for its whole life.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on kind and on the interface being called, and every method casts
     * it without checking, so a mismatched pair fails with ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // A kind-2 instance must receive an ActivityResult; a Boolean here throws
            // ClassCastException.
            2 -> handleActivityResult(result as ActivityResult)
            // Kind 3 and the default branch both expect a Boolean, and a null result already fails
            // this non-null cast.
            3 -> onPermissionResult(result as Boolean)
            else -> onPermissionResult(result as Boolean)
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        when (kind) {
            2 -> {
                // -1 is Activity.RESULT_OK. Any other code, cancel included, takes the else branch
                // and answers the chooser with null.
                if (result.resultCode == -1) {
                    // The callback is read from the host at this moment; if the host holds none,
                    // no answer is sent.
                    val callback = (target as WebViewHost).filePathCallback
                    if (callback != null) {
                        val data = result.data
                        // If data carries no URI, null is passed, as in the cancel branch,
                        // so the WebView can release its chooser.
                        val dataString = data?.dataString
                        // Only dataString is read, so at most one URI is returned; a result
                        // carrying one content URI gives a one-element array.
                        callback.onReceiveValue(if (dataString != null) arrayOf(Uri.parse(dataString)) else null)
                    }
                } else {
                    (target as WebViewHost).filePathCallback?.onReceiveValue(null)
                }
            }
        }
    }

    /** Records a permanent denial of the notification permission, then updates the target. */
    fun onPermissionResult(granted: Boolean?) {
        when (kind) {
            3 -> {
                // When granted is false and no rationale should be shown, the denial is treated as
                // permanent and recorded before the view model is told.
                if (!granted!! &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        (target as NotificationExplanationFragment).requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // apply writes the flag asynchronously, and this method only ever sets it to
                    // true.
                    AppSettings2.appsettings
                        .edit()
                        .putBoolean("notificationPermissionPermanentlyDenied", true)
                        .apply()
                }
                val fragment = target as NotificationExplanationFragment
                val viewModel = fragment.viewModel
                // The block receives the view model and the answer and is launched in the scope
                // that k3_2.M returns for that view model; the cast lets it pass as a suspend
                // block.
                @Suppress("UNCHECKED_CAST")
                k3_2.M(viewModel).launch(
                    block = PermissionResultBlock(viewModel, granted, null) as suspend CoroutineScope.() -> Unit
                )
                // The explanation is hidden only after a grant.
                if (granted) {
                    fragment.postPurchaseViewModel.showNotificationExplanation(false)
                }
            }
            else -> {
                // Same permanent-denial rule as kind 3, but the activity itself is used for the
                // rationale check.
                if (!granted!! &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        target as NotificationSettingsActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    AppSettings2.appsettings
                        .edit()
                        .putBoolean("notificationPermissionPermanentlyDenied", true)
                        .apply()
                }
                (target as NotificationSettingsActivity).refreshNotificationSettings()
            }
        }
    }
}
