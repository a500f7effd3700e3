/*
 * Hands the consent choice to the user repository and suspends until that update returns.
 */
package app.postpurchase.listeners

import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel

internal suspend fun ConsentUpdateCoroutine(viewModel: NotificationExplanationViewModel, value: Boolean) {
    viewModel.userRepository.updateConsent(value)
}
