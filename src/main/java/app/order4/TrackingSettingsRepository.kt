package app.order4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Repository to manage User preferences for "Tracking/PrivacySettings".
 */
class TrackingSettingsRepository(
    val dataStore: DataStore<Preferences>,
    val deviceCountry: String,
) {
    /**
     * Blocks the calling thread until DataStore emits; avoid reading this from the main thread.
     */
    val isMarketingDataCollectionAllowed: Boolean
        get() = runBlocking {
            // A missing key counts as no consent.
            dataStore.data.map { prefs -> prefs[allowMarketingDataCollectionKey] ?: false }.first()
        }

    companion object {

        val trackingSettingsSavedKey = booleanPreferencesKey("isTrackingSettingsSaved")
        val allowMarketingDataCollectionKey = booleanPreferencesKey("allowMarketingDataCollection")
    }
}
