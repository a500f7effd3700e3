/*
 * Routes a parsed deep-link payload to its screen: the handler is built with a kind code and the
 * payload, then invoked with the activity that received the link. Voucher and bucket links only
 * start screens. The email-confirmation branch restarts the main screen first, then confirms the
 * token in the background and reports a failure with a toast.
 */
package handlers

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.BaseApplication
import app.navigation.NavigationHelper
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import deeplink.AddVoucherDeepLink
import deeplink.BucketDeepLink
import deeplink.ConfirmEmailDeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Follows a deep link ([payload]) from [Activity] by kind: 21 opens the add-voucher screen with the
 * link's code, 22 the bucket of the link's filler type, 23 confirms the address of the emailed
 * confirmation link and opens the main screen.
 */
class PayloadHandler(
    private val kind: Int,
    private val payload: Any,
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Any kind other than 21 and 22 is treated as an email confirmation, so its payload must
        // be a ConfirmEmailDeepLink.
        when (kind) {
            21 -> NavigationHelper.openAddVoucher(activity, (payload as AddVoucherDeepLink).code, false)
            22 -> {
                val link = payload as BucketDeepLink
                // An empty filler type opens nothing.
                if (link.fillerType.isNotEmpty()) {
                    activity.startActivity(Intent(activity, BrowseBucketActivity::class.java).putExtra("FILLER_TYPE", link.fillerType))
                    // Must follow startActivity to replace the default transition with a slide
                    // from the right.
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            }
            else -> {
                val token = (payload as ConfirmEmailDeepLink).token
                val component = (activity.application as BaseApplication).component
                // The application, not the activity, backs the later toast, since the activity may
                // be gone when the call ends.
                val app = activity.application
                NavigationHelper.relaunchMain(activity, false)
                // The confirmation runs app-wide, as the link's screen closes at once; the stored
                // user is reloaded so the main screen's confirm-email prompt goes.
                component.coroutineScope.get().launch {
                    component.apiService.get().confirmEmail(token)
                        .onSuccess { component.userRepository.get().loadUser(force = true) }
                        .onFailure {
                            // Toasts must be shown from the main thread, so the failure message is
                            // posted there whichever thread the call finishes on.
                            withContext(Dispatchers.Main) {
                                Toast.makeText(app, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
                            }
                        }
                }
            }
        }
    }
}
