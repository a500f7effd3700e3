package com.app.tgtg.activities.tabmepage.legal.privacy.evrilio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import consentui.ConsentSynchronizer
import app.privacy.TrackingFlagUpdater
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.order4.TrackingSettingsRepository
import app.continuations.UserRepository
import java.io.Serializable

@HiltViewModel
class EvriLioViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val trackingSettingsManager: TrackingSettingsRepository,
    private val trackingScreenUUID: String,
    private val deviceCountry: String,
) : ViewModel() {

    /**
     * Starts from the stored marketing setting when the view model is created.
     */
    val trackingEnabled = MutableLiveData<Boolean>().apply {
        value = trackingSettingsManager.isMarketingDataCollectionAllowed()
    }

    fun launchSync() {
        viewModelScope.launch {
            ConsentSynchronizer()
        }
    }

    fun isFromAppStart(): Boolean {
        return savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false
    }

    // set tracking setting to is enabled
    fun setTrackingEnabled(isEnabled: Boolean) {
        trackingSettingsManager.saveMarketingSetting(isEnabled)
        trackingEnabled.value = isEnabled
    }

    fun enableTracking() {
        trackingSettingsManager.enableMarketingCollection(true)
    }

    /**
     * value must implement Serializable, or the cast throws ClassCastException.
     */
    fun trackOptInEvent(event: AnalyticsEvent, key: AnalyticsParam, value: Any) {
        eventTrackingManager.track(
            AnalyticsEvent.ACTION_TRACKING_OPTIN,
            AnalyticsParam.OPT_IN,
            value as Serializable
        )
    }

    /**
     * Copies the stored consent into the tracking manager. Analytics is toggled only when the flag
     * actually changed. The notifier is started or stopped on every call, and user data is
     * refreshed either way.
     */
    fun applyConsentState() {
        with(eventTrackingManager) {
            val wasEnabled = isEnabled
            isEnabled = settings.isMarketingDataCollectionAllowed()

            if (wasEnabled != isEnabled) {
                analytics.setEnabled(isEnabled)
            }

            if (isEnabled) {
                notifier.start()
            } else {
                notifier.stop()
            }

            updateUserData(userRepository.userId(), userRepository.userInfo())
        }

        viewModelScope.launch {
            TrackingFlagUpdater()
        }
    }

    /** The anonymous consent event for this page's answer (consentui.ConsentSynchronizer), as [launchSync] calls it. */
    private suspend fun ConsentSynchronizer() =
        consentui.ConsentSynchronizer(userRepository.apiService, trackingSettingsManager, trackingScreenUUID).sync()

    /** The device's country, which the page's binding (app.binding.EvriLioBinding3) reads for its title. */
    fun getDeviceCountry(): String = deviceCountry

    // The names clicklisteners.BackPressHandler gives the members above.
    fun hasPendingChanges(): Boolean = isFromAppStart()

    fun setConsentGiven(isGiven: Boolean) = setTrackingEnabled(isGiven)

    fun updateConsents() = enableTracking()

    fun resetPendingChanges() = launchSync()

    fun saveConsents() = applyConsentState()

    // The names app.privacy.EvriLioClickListener and EvriLioDialog give the members above.
    fun setMarketingConsent(isEnabled: Boolean) = setTrackingEnabled(isEnabled)

    fun acceptNecessaryConsent() = enableTracking()

    fun shouldSyncConsent(): Boolean = isFromAppStart()

    fun syncConsent() = launchSync()

    fun saveConsentDecision() = applyConsentState()

    fun syncConsentState() = applyConsentState()

    // What app.privacy.ConsentStateLoader and TrackingFlagUpdater read: the consent store, the tracker, the page's
    // arguments, and where the page was opened from (its SOURCE and PLACEMENT arguments, when its opener gives them).
    val repository: TrackingSettingsRepository get() = trackingSettingsManager

    val consentManager: EventTrackingManager get() = eventTrackingManager

    val state: SavedStateHandle get() = savedStateHandle

    val source: String? get() = savedStateHandle.get<String>("SOURCE")

    val placement: String? get() = savedStateHandle.get<String>("PLACEMENT")

    // The names the page's bindings (app.binding.EvriLioBinding3, EvriLioBindingImpl) give the members above.
    @JvmField val consent = trackingEnabled

    @JvmField val evriLio = trackingEnabled

    fun showBack(): Boolean = isFromAppStart()

    fun isOptedOut(): Boolean = isFromAppStart()
}
