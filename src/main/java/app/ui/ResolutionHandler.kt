/*
 * Starts a Play in-app update flow from an AppUpdateInfo result, with type choosing which check
 * and update mode apply. Type 0 starts update type 0 when availability is 2 and that type is
 * allowed. Other types start update type 1 when availability is 3, with no allowed-type check. A
 * failure to send the intent is logged and not rethrown.
 */
package app.ui

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

class ResolutionHandler(val activity: BaseActivity, val type: Int) : (AppUpdateInfo) -> Unit {
    override fun invoke(response: AppUpdateInfo): Unit
    {
        when (type) {
            0->{
                if (response.updateAvailability() == 2 && response.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                    // The request codes 1269 and 1268 differ, so the activity can tell the two
                    // flows apart when their results come back.
                    try {
                        activity.updateManager
                        .startUpdateFlowForResult(
                            response,
                            0,
                            activity,
                            1269
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        logging.DebugLogger.logException(e)
                    }
                }
            }
            else->{
                if (response.updateAvailability() == 3) {
                    try {
                        activity.updateManager
                        .startUpdateFlowForResult(response, 1, activity, 1268)
                    } catch (e: IntentSender.SendIntentException) {
                        logging.DebugLogger.logException(e)
                    }
                }
            }
        }

    }
}
