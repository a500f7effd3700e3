/*
 * Keeps the current user and user settings in memory and mirrors them as JSON into the shared
 * settings preferences, together with the user's id. storeUser is the only write path for the
 * user, and saveCountry edits the held user and goes back through it; with no user held, it does
 * nothing. Storing a null user clears the saved JSON and id, while null settings only clear the
 * in-memory copy.
 */
package app.order4

import androidx.core.app.NotificationManagerCompat
import app.order4.AppSettings2 as BaseScreenFragment
import logging.DebugLogger
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings

class UserStorage(val notificationManager: NotificationManagerCompat) {

    var user: UserData? = null
    var userSettings: UserSettings? = null

    fun storeUser(userData: UserData?) {
        userData?.apply {
            // The push flag is overwritten with the device's current notification permission
            // before the user is kept.
            setWantsPushNotifications(notificationManager.areNotificationsEnabled())
        }
        user = userData

        DebugLogger.log("UPDATE: storeUser")
        if (userData != null) {
            val id = userData.userId
            BaseScreenFragment.currentUserId = id
            BaseScreenFragment.settings.edit().putString("currentUserId", id).apply()
            val json = try {
                userData.toJson()
            } catch (_: Exception) {
                // On a serialization failure the method returns after the id is saved, so the user
                // JSON stored earlier stays in place.
                return
            }
            BaseScreenFragment.settings.edit().putString("currentUser", json).apply()
        } else {
            BaseScreenFragment.settings.edit().putString("currentUser", null).apply()
            BaseScreenFragment.currentUserId = null
            BaseScreenFragment.settings.edit().putString("currentUserId", null).apply()
        }
    }

    /** Keeps [iso] as the stored user's country. */
    fun saveCountry(iso: String?) {
        user?.let { it.countryIso = iso; storeUser(it) }
    }

    fun storeUserSettings(userSettings: UserSettings?) {
        this.userSettings = userSettings
        if (userSettings != null) {
            val json = try {
                userSettings.toJson()
            } catch (_: Exception) {
                return
            }
            BaseScreenFragment.settings.edit().putString("userSettingsJson", json).apply()
        }
    }
}
