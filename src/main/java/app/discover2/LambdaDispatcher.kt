package app.discover2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * A popup's button action, picked by [kind]: 12 (the error view's "go to settings" popup) opens the app's page in the
 * system settings from [target], the error view.
 */
class LambdaDispatcher(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                val activity = FragmentComponentManager.findActivity((target as View).context) as Activity
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
        }
    }
}
