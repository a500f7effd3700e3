package app.order4

import android.content.Context
import app.order4.AppSettings2 as BaseScreenFragment
import com.app.tgtg.model.remote.AppSettings

/**
 * In-memory store for the global AppSettings.
 * Loaded lazily from SharedPreferences; falls back to defaults when nothing is cached
 * or the cached JSON can't be parsed.
 */
class AppSettingsStore(private val context: Context) {

    private var cachedSettings: AppSettings? = null

    /** The settings read last; null until [getSettings] reads them again. */
    fun cachedSettings(): AppSettings? = cachedSettings

    fun cachedSettings(settings: AppSettings?) {
        cachedSettings = settings
    }

    /**
     * Every construction replaces the shared instance, so the most recently created store is the
     * one reachable through the companion.
     */
    init { instance = this }

    fun getSettings(): AppSettings {
        if (cachedSettings == null) {
            // Read once per store; later changes to the stored JSON are not seen until a new store
            // is created.
            val json = BaseScreenFragment.settings.getString("appSettings", null)
            cachedSettings = (if (json != null) {
                try {
                    AppSettings.fromJson(json)
                } catch (_: Exception) {
                    null
                }
            } else null) ?: AppSettings()
        }
        // Safe to assert non-null here: the block above always assigns either parsed settings or
        // defaults.
        return cachedSettings!!
    }


    companion object {
        lateinit var instance: AppSettingsStore
    }
}

/** The cached settings under the name the server picker (app.ui3.ServerSelectAction) clears them by. */
var AppSettingsStore.cachedSettings: AppSettings?
    get() = cachedSettings()
    set(value) = cachedSettings(value)
