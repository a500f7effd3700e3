/*
 * Handles the server message screen in two steps chosen by index: 0 for the button click, any
 * other value for the Play update info requested afterwards.
 */
package app.ui

import android.view.View
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.blockApp
import com.app.tgtg.activities.messageUrl
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.order4.AppSettings2

class ServerMessageClickListener(private val activity: ServerMessageActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                p1 as View
                // Saves the message URL under lastSeenServerMessageUrl when it is non-null.
                activity.messageUrl?.let {
                    AppSettings2.set("lastSeenServerMessageUrl", (it))
                }
                // A blocking message never closes the screen: it asks Play for update info and
                // re-enters here with index 1; otherwise the screen closes as on Back.
                if(activity.blockApp) {
                    activity.getEventBus().appUpdateInfo.addOnSuccessListener(DelayedRunnable(2, ServerMessageClickListener(activity, 1)))
                }
                else
                    activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val appUpdateInfo = p1 as AppUpdateInfo

                // Any other update state starts nothing and leaves a blocking screen open.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    activity.getEventBus().startUpdateFlowForResult(
                        appUpdateInfo,
                        activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        1268
                    )
                }
            }
        }
    }
}
