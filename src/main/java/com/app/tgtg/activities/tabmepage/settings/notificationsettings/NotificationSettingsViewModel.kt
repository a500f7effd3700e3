/*
 * Keeps the notification settings being edited in settings. The screen's toggles change that
 * object in place, and each change is also recorded by type in changedNotificationTypes. Fetching
 * and saving run as coroutine objects in viewModelScope that receive this view model and report
 * through loading, success and error. The extra getters over loading, success, error and settings
 * hand out the same objects under other names, so writing through one name shows through all of
 * them.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import app.continuations.UserRepository
import app.notifications.FetchSettingsCoroutine
import app.notifications.SaveSettingsCoroutine
import app.order4.AppSettings2
import com.app.tgtg.model.remote.user.response.PushNotificationsSettings
import config.ExperimentManager
import kotlinx.coroutines.launch

/**
 * The notification settings screen: the newsletter choice and the push notification settings
 * (daily reminder days, order, available-meal and announcement messages), fetched from the
 * backend, edited in place and saved back; the last fetched or saved ones are kept locally.
 * A deep link may pass settings ("deeplinkParametersMap") to apply at once.
 */
class NotificationSettingsViewModel(
    val userRepository: UserRepository,
    val analytics: EventTrackingManager,
    val experimentsManager: ExperimentManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    var wantsNewsletter = false
    var newsletterChanged = false

    /** Whether the screen closes once the settings are saved. */
    var redirectAfterSave = false

    /** The settings being edited; null until fetched (or taken from the saved ones). */
    var settings: PushNotificationsSettings? = null

    /** As [settings]. */
    var pushSettings: PushNotificationsSettings?
        get() = settings
        set(value) {
            // No state of its own: reading or writing pushSettings goes straight to settings.
            settings = value
        }

    /** The notification types switched since the last save, by tracking name, with their new state. */
    val changedNotificationTypes = mutableListOf<Pair<String, Boolean>>()

    /** The tracking names of the week days chosen for the daily reminder. */
    val selectedReminderDays = mutableListOf<String>()

    /**
     * The only backing object for the loading flag. loadingState and isLoading return this same
     * instance, and isLoading exposes it read-only.
     */
    val loading = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean>
        get() = loading
    val isLoading: LiveData<Boolean>
        get() = loading

    /** True once settings are fetched or saved. */
    val success = MutableLiveData<Boolean>()
    /**
     * The same object as success, typed read-only.
     */
    val settingsLoaded: LiveData<Boolean>
        get() = success

    /**
     * errorState below returns this same object, typed read-only.
     */
    val error = MutableLiveData<Throwable?>()
    val errorState: LiveData<Throwable?>
        get() = error

    /** The settings as last fetched or saved. */
    fun savedPushSettings(): PushNotificationsSettings? = AppSettings2.pushNotificationsSettings()

    /**
     * Returns null when the screen was not opened with that key. The stored value is cast to the
     * declared map type without any check.
     */
    fun deepLinkParams(): Map<String, String>? = savedStateHandle["deeplinkParametersMap"]

    /**
     * Asks the system whether this app may post notifications at all, regardless of the settings
     * held here.
     */
    fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun toggleTransactional(enabled: Boolean) {
        // While settings is still null, the switch changes nothing stored, but the change is still
        // recorded for tracking.
        settings?.transactional = enabled
        onNotificationTypeToggled(AnalyticsParam.TRANSACTIONAL, enabled)
    }

    fun toggleSupplyAlerts(enabled: Boolean) {
        settings?.supplyAlerts = enabled
        onNotificationTypeToggled(AnalyticsParam.SUPPLY_ALERTS, enabled)
    }

    fun toggleAnnouncements(enabled: Boolean) {
        settings?.announcements = enabled
        onNotificationTypeToggled(AnalyticsParam.ANNOUNCEMENTS, enabled)
    }

    /** Records that [type] was switched to [enabled]; only its last state counts. */
    fun onNotificationTypeToggled(type: AnalyticsParam, enabled: Boolean) {
        // Any earlier entry for the type is removed before the new one is added. Turning
        // ANNOUNCEMENTS on and then off leaves a single (ANNOUNCEMENTS, false), placed last.
        changedNotificationTypes.removeAll { it.first == type.name }
        changedNotificationTypes.add(type.name to enabled)
    }

    fun fetchSettings() {
        // The coroutine gets this view model and the launch scope, and it is cancelled when the
        // view model is cleared.
        viewModelScope.launch { FetchSettingsCoroutine(this@NotificationSettingsViewModel).invoke(this) }
    }

    fun saveSettings() {
        // Same pattern as fetchSettings: the coroutine is cancelled if the view model is cleared
        // before the save finishes.
        viewModelScope.launch { SaveSettingsCoroutine(this@NotificationSettingsViewModel).invoke(this) }
    }

    companion object {
        /** Every kind of message on, no daily reminder: what a user has who never changed them. */
        fun defaultSettings(): PushNotificationsSettings = PushNotificationsSettings()
    }
}
