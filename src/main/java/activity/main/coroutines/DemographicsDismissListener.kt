/*
 * Reacts to the profile survey's bottom sheet closing, using two flags it shares with the sheet's
 * button listeners. When the user refused, it asks the server to stop offering the survey and
 * clears the cached survey screens. When no button was pressed, it logs the close as a dismiss.
 */
package activity.main.coroutines

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DemographicsDismissListener(
    private val isRefused: Ref.BooleanRef,
    private val activity: MainActivity,
    private val buttonClicked: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val z = MainActivity.refreshPending
        if (isRefused.element) {
            activity.run {
                val model = viewModel
                // The server update runs asynchronously in the view model's scope, while the
                // cached screens below are cleared at once, before that update finishes.
                model.viewModelScope.launch {
                    model.userRepository.updateDemographics(UserDemographicsUpdate(userId = model.userRepository.getCurrentUser().userId, doNotShowDialog = true))
                }
                // The main screen reads the cached settings: the survey's questions are no longer offered.
                model.userRepository.getUserSettings().setDemographicScreens(emptyList())
            }
        }

        // DialogClickListener and CardClickListener set this flag before dismissing. So only
        // closes that those buttons did not cause reach this event.
        if (!buttonClicked.element) {
            activity.run {
                viewModel.trackEvent(
                    AnalyticsEvent.TEMP_ACTION_COMPLETE_PROFILE,
                    mapOf(AnalyticsParam.ACTION to "dismiss")
                )
            }
        }
    }
}

/** The update that turns the profile survey's prompt off for good ([UserDemographicsUpdate.skipCollectionFlow]). */
private fun UserDemographicsUpdate(userId: String?, doNotShowDialog: Boolean) =
    UserDemographicsUpdate(userId, skipCollectionFlow = doNotShowDialog)
