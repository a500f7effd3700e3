/*
 * Saves the notification screen's choices in two steps that share the view model's loading,
 * success and error values: the newsletter subscription first, then the push settings.
 */
package app.notifications

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import kotlinx.coroutines.CoroutineScope
import app.order4.AppSettings2

/**
 * Updates the newsletter choice when it changed, then sends the push notification
 * settings unless they are still the defaults.
 */
class SaveSettingsCoroutine(private val viewModel: NotificationSettingsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.setValue(true)
        val wantsNewsletter = viewModel.wantsNewsletter
        val userRepository = viewModel.userRepository
        // The newsletter is sent only when it differs from the stored user, and the updated flag
        // is set before the request is made.
        if (userRepository.user.wantsNewsletter() != wantsNewsletter) {
            AppSettings2.setNewsletterUpdated(true)
            userRepository.updateNewsletterSubscription(wantsNewsletter)
        }

        val loading = viewModel.loading
        // Compared with ==, so the settings type's equals decides; settings equal to the defaults
        // skip the request and report success at once.
        if (NotificationSettingsViewModel.defaultSettings() == viewModel.settings) {
            loading.setValue(false)
            viewModel.success.setValue(true)
            return
        }

        loading.setValue(true)
        val request = PushNotificationSettingsRequestResponse(viewModel.settings)
        val result = viewModel.userRepository.savePushNotificationSettings(request)

        // The server's response, not the sent settings, becomes the new state in both the view
        // model and AppSettings2.
        result.onSuccess { response ->
            AppSettings2.savePushNotificationsSettings(response.pushNotificationsSettings)
            viewModel.settings = response.pushNotificationsSettings
            viewModel.loading.setValue(false)
            viewModel.success.setValue(true)
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.loading.setValue(false)
            viewModel.error.setValue(error)
            error.printStackTrace()
        }
    }
}
