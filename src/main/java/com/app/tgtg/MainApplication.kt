/*
 * Prepares the application on launch. It plants a debug logger, runs a one-time file deletion,
 * binds three preference files to AppSettings, and moves old preference keys into their current
 * forms. It then clears the pending server, fills ApiHolder with the injected API and the saved or
 * default server, and registers the lifecycle listener with the process lifecycle.
 */
package com.app.tgtg

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiHolder
import app.BaseApplication
import com.app.tgtg.model.remote.Server
import app.order4.AppSettings2 as AppSettings
import androidx.hilt.work.HiltWorkerFactory
import java.io.File
import coil.ImageLoaderFactory
import androidx.work.Configuration
import timber.log.Timber

class MainApplication : BaseApplication(), Configuration.Provider, ImageLoaderFactory {

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())

        // One-time removal of the ZoomTables.data file
        try {
            // The private "fixed" flag marks the deletion as done, so it runs once. Any exception
            // is swallowed; if one comes before the flag is written, the deletion is tried again
            // on the next launch.
            val sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            // Check if we've performed this hack before
            if (!sharedPreferences.contains("fixed")) {
                val zoomTableFile = File(filesDir, "ZoomTables.data")
                zoomTableFile.delete()
                // Remember that this has been done
                sharedPreferences.edit().putBoolean("fixed", true).apply()
            }
        } catch (ignore: Exception) {
            // Ignore
        }

        // Shared preferences
        AppSettings.settings = getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings.secondarySettings = getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        // All three files are bound before any AppSettings read or edit below, including the
        // direct edit of settings just after.
        AppSettings.appsettings = getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)

        // Legacy
        AppSettings.settings.edit {
            // Removing keys that are already gone does nothing, so this runs harmlessly on every
            // launch.
            remove("password")
            remove("access_token")
            remove("fb_id")
            remove("latitude")
            remove("longitude")
            remove("IS_BUSINESS")
        }

        // Previously saved location is transferred to new locations structure
        if (AppSettings.preferences().getString("location", "No selected location") != "No selected location" &&
            AppSettings.selectedLocation() == "No selected location"
        ) {
            val locationName = AppSettings.preferences().getString("location", "No selected location")!!
            // The old "location" value is copied to the prefixed key, then the old key is removed
            // in a second edit.
            AppSettings.preferences().edit { putString(AppSettings.keyPrefix() + "_location", locationName) }
            AppSettings.preferences().edit { remove("location") }
        }
        if (AppSettings.preferences().getString(
                "_location",
                "No selected location"
            ) != "No selected location" && AppSettings.selectedLocation() == "No selected location"
        ) {
            // Like the block above, this runs only while selectedLocation() still gives the
            // default, so an existing selection is never replaced.
            val locationName = AppSettings.preferences().getString("_location", "No selected location")!!
            AppSettings.setSelectedLocation(locationName)
            AppSettings.preferences().edit { remove("_location") }
        }
        if (AppSettings.preferences().getBoolean("_IsDiscoverTabPreferred", false)) {
            // No more needed info
            AppSettings.preferences().edit { remove("_IsDiscoverTabPreferred") }
        }
        // Zero means unset and is left stored; any other whole number becomes kilometres, e.g. 7
        // becomes 7.0.
        if (AppSettings.preferences().getInt("_customSelectedRadius", 0) != 0) {
            val radiusKm = AppSettings.preferences().getInt("_customSelectedRadius", 0).toDouble()
            AppSettings.setSearchRadius(radiusKm)
            AppSettings.preferences().edit { remove("_customSelectedRadius") }
        }
        // Old radius presets are converted to kilometres
        if (!AppSettings.preferences().getString("_selectedRadius", "default")
                .equals("default", ignoreCase = true)) {
            // Mile presets use about 1.609 km per mile, e.g. FIVE_MILES gives 8.045; an unknown
            // value matches no branch and leaves the radius as it is.
            when (AppSettings.preferences().getString("_selectedRadius", "default")) {
                "THREE_KM" -> AppSettings.setSearchRadius(3.0)
                "FIVE_KM" -> AppSettings.setSearchRadius(5.0)
                "TEN_KM" -> AppSettings.setSearchRadius(10.0)
                "FIFTEEN_KM" -> AppSettings.setSearchRadius(15.0)
                "THIRTY_KM" -> AppSettings.setSearchRadius(30.0)
                "TWO_MILE" -> AppSettings.setSearchRadius(3.218)
                "THREE_MILES" -> AppSettings.setSearchRadius(4.827)
                "FIVE_MILES" -> AppSettings.setSearchRadius(8.045)
                "TEN_MILES" -> AppSettings.setSearchRadius(16.09)
                "TWENTY_MILES" -> AppSettings.setSearchRadius(32.18)
            }
            // The key is removed even when no preset matched, so each stored value is converted at
            // most once.
            AppSettings.preferences().edit { remove("_selectedRadius") }
        }

        AppSettings.setPendingServer(null)

        // tooGoodToGoApi and appLifecycleListener are lateinit and must be set by now, or reading
        // them throws UninitializedPropertyAccessException.
        ApiHolder.instance = tooGoodToGoApi
        // When no "currentServer" JSON is saved or fromJson returns null, a default Server() is
        // used.
        ApiHolder.server = Server
            .fromJson(AppSettings.appsettings.getString("currentServer", null))
            ?: Server()

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)

    }

    lateinit var analyticsComponent: HiltWorkerFactory
    lateinit var tooGoodToGoApi: ApiHolder
    lateinit var appLifecycleListener: AppLifecycleListener
}
