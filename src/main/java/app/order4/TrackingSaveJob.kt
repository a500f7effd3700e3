package app.order4

import androidx.datastore.preferences.core.edit

/**
 * One-shot use case: records consent to marketing data collection and
 * marks the tracking settings as saved.
 */
class TrackingSaveJob(
    private val repository: TrackingSettingsRepository,
) {
    suspend fun save() {
        // Both flags are written in one edit, so readers never see consent recorded without the
        // saved flag, or the reverse.
        repository.dataStore.edit { prefs ->
            prefs[TrackingSettingsRepository.allowMarketingDataCollectionKey] = true
            prefs[TrackingSettingsRepository.trackingSettingsSavedKey] = true
        }
    }
}
