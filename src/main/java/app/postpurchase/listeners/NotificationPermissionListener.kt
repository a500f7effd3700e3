/*
 * Handles clicks on the notification explanation screen, and each listener instance acts by its
 * fixed type. For the permission type on Android 13 and later, it starts the fragment's runtime
 * request for posting notifications. On older versions, where that permission does not exist, it
 * shows a dialog whose positive button opens this app's page in system settings. For every other
 * type, it completes the view model's step with false.
 */
package app.postpurchase.listeners

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.ui3.AlertDialogBuilder
import androidx.core.util.Consumer
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment

// Type 0 asks for the notification permission, any other type skips the step.
class NotificationPermissionListener(
    private val fragment: NotificationExplanationFragment,
    private val type: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the consumer gets anything but a View.
                value as View
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so lower
                // versions take the settings route.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    AlertDialogBuilder(fragment.requireActivity()).apply {
                        setTitle(R.string.order_card_push_alert_title)
                        setMessage(R.string.order_card_push_alert_description)
                        setPositiveButton(R.string.order_card_push_alert_positive_btn)
                        setPositiveBtnAction {
                            // The "package" URI is built from this app's package name, so the
                            // details screen opens for this app itself.
                            fragment.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", fragment.requireContext().packageName, null)
                                )
                            )
                        }
                        setNegativeButton(R.string.order_card_push_alert_negative_btn)
                        setCancelable(false)
                        show()
                    }
                }
            }
            else -> {
                value as View
                // Completes the step with false, whatever view was clicked.
                fragment.viewModel.completeStep(false)
            }
        }
    }
}
