package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel
import helpers.fetchPushToken
import app.order4.AppSettings2 as AppSettings

// Sends the push token when it differs from the stored one or none is stored; failures are ignored.
class RegisterPushToken(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke() {
        // Any Exception from fetching or registering is dropped and the caller sees no error.
        try {
            // A null token skips registration entirely.
            fetchPushToken()?.let { pushToken ->
                val storedToken = AppSettings.appsettings.getString("pushToken", "")!!
                // The isEmpty check also registers when nothing is stored and the token itself is
                // empty.
                if (storedToken != pushToken || storedToken.isEmpty()) {
                    viewModel.appRepository.registerToken(pushToken)
                }
            }
        } catch (e: Exception) {
        }
    }

}
