/*
 * Runs one fetch of the push notification settings and publishes the outcome through the view
 * model's loading, success and error values.
 */
package app.notifications

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import app.order4.AppSettings2

/** Loads the push notification settings, falling back to the defaults when the request fails. */
class FetchSettingsCoroutine(private val viewModel: NotificationSettingsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.userRepository.fetchPushNotificationSettings()

        // On success the fetched settings are stored both in the view model and in AppSettings2
        // before loading ends and success is signalled.
        result.onSuccess { response ->
            viewModel.settings = response.pushNotificationsSettings
            AppSettings2.savePushNotificationsSettings(viewModel.settings)
            viewModel.loading.setValue(false)
            viewModel.success.setValue(true)
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            // The defaults go only into the view model and are not persisted.
            viewModel.settings = NotificationSettingsViewModel.defaultSettings()
            error.printStackTrace()
            viewModel.loading.setValue(false)
            viewModel.error.setValue(error)
        }
    }
}
