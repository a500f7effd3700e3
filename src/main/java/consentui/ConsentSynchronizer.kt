/*
 * Sends the stored choice on marketing data collection to the backend as one anonymous event under
 * the installation id. Each call to sync sends it again, and a failed send is only logged, so the
 * caller never sees an error.
 */
package consentui

import api.ApiService
import app.order4.TrackingSettingsRepository
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import logging.DebugLogger

/**
 * Reports the consent screen's answer given at app start, before any sign-in: the stored choice on
 * marketing data collection goes to the backend's anonymous tracking endpoint, under the consent
 * screen's installation id.
 */
class ConsentSynchronizer(
    private val apiService: ApiService,
    private val settings: TrackingSettingsRepository,
    private val installationId: String,
) {
    suspend fun sync() {
        // Any false reading is reported as declined, because there are only two events.
        val eventType = if (settings.isMarketingDataCollectionAllowed()) CONSENT_ACCEPTED else CONSENT_DECLINED
        apiService.trackAnonymousEvents(ConsentScreenEventRequest(eventType, installationId))
            .onFailure { DebugLogger.logError(it, "Consent $eventType not sent") }
    }

    companion object {
        const val CONSENT_ACCEPTED = "TRACKING_CONSENT_ACCEPTED"
        const val CONSENT_DECLINED = "TRACKING_CONSENT_DECLINED"
    }
}
