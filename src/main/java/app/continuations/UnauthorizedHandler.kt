/*
 * Collector for the unauthorized-events flow. A false value clears the user data and then tracks a
 * debug log-out event with status "Unauthorized". A true value does nothing.
 */
package app.continuations

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import kotlinx.coroutines.flow.FlowCollector

class UnauthorizedHandler(private val userRepository: UserRepository): FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		handleUnauthorized(value)
	}
	suspend fun handleUnauthorized(unused: Boolean) {
		// Despite its name, the parameter decides whether the log-out runs.
		if (!unused) {
			userRepository.clearUserData()
			userRepository.eventTrackingManager.trackEvent(
				AnalyticsEvent.DEBUG_SYSTEM_LOG_OUT,
				mapOf(AnalyticsParam.STATUS_CODE to "Unauthorized")
			)
		}
	}
}
