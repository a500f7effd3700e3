package app.order4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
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

    /** The stored consent to marketing data collection, as the consent screen reads it (false until given). */
    @JvmName("readMarketingDataCollectionAllowed")
    fun isMarketingDataCollectionAllowed(): Boolean = isMarketingDataCollectionAllowed

    /** Stores the user's choice on marketing data collection. Blocks while DataStore is written. */
    fun saveMarketingSetting(allowed: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[allowMarketingDataCollectionKey] = allowed } }
    }

    /**
     * Marks the tracking settings as saved ([saved] true): the user has answered the consent question,
     * whatever the answer, so it is not asked again at start. Blocks while DataStore is written.
     */
    fun enableMarketingCollection(saved: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[trackingSettingsSavedKey] = saved } }
    }

    /** Stores whether tracking is on, as the tracker has it (app.privacy.TrackingFlagUpdater). */
    fun updateTrackingFlag(isEnabled: Boolean) = saveMarketingSetting(isEnabled)

    /**
     * The consent page's start-up load (app.privacy.ConsentStateLoader): the stored answer on marketing data
     * collection, for the page opened from [source] at [placement] (signed in or not, from a link or not; null where
     * the opener didn't tell).
     */
    suspend fun loadConsentState(source: String?, placement: String?, isLoggedIn: Boolean?, isFromDeeplink: Boolean?): Boolean =
        dataStore.data.map { prefs -> prefs[allowMarketingDataCollectionKey] ?: false }.first()

    /** Whether the consent question has been answered (false until it is). */
    val isTrackingSettingsSaved: Boolean
        get() = runBlocking { dataStore.data.map { prefs -> prefs[trackingSettingsSavedKey] ?: false }.first() }
}
