package app.discover2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsViewModel
import kotlinx.coroutines.launch
import settings.SettingsLoader

/**
 * The positive button of a confirmation dialog, one body per [kind]:
 *  4 — the settings screen's logout: signs the user out ([SettingsLoader]: the session, the stored user, the
 *      widgets), then opens the login screen.
 */
class PositiveButtonAction(private val kind: Int, private val target: Any) : () -> Unit {

    /**
     * Any kind other than 4 does nothing.
     */
    override fun invoke() {
        when (kind) {
            4 -> {
                val activity = target as SettingsActivity
                // ViewModelProvider returns the SettingsViewModel the activity already holds, if
                // there is one, so the logout runs on the screen's own model.
                val viewModel = ViewModelProvider(activity)[SettingsViewModel::class.java]
                viewModel.viewModelScope.launch {
                    // logout is called only after load returns, inside the coroutine. If load
                    // throws, the login screen is not opened. Clearing the view model first
                    // cancels both steps.
                    SettingsLoader(viewModel).load()
                    activity.logout()
                }
            }
        }
    }
}
