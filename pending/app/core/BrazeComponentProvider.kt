/*
 * Declares one accessor per SDK component, so callers can get the device and user caches and the
 * push, location, geofence, session, trigger and other managers from a single provider without
 * knowing how each is built.
 */
package app.core

import com.braze.managers.BrazeGeofenceManager

interface BrazeComponentProvider {
    fun getDeviceCache(): DeviceCache

    fun getImageLoader(): ImageLoader

    fun getAnalyticsQueue(): AnalyticsQueue

    fun getPushManager(): PushManager

    fun getLocationManager(): LocationManager

    fun getGeofenceManager(): BrazeGeofenceManager

    fun getAttributionManager(): AttributionManager

    fun getConfigurationProvider(): BaseScreenFragment

    fun getEventManager(): ButtonAction

    fun getBrazeManager(): IBrazeManager

    fun getSessionManager(): SessionManager

    fun getUserCache(): UserCache

    fun getMessageStorage(): ViewModelDelegate

    fun getTriggerManager(): TriggerManager

    fun getActionManager(): FavoritesUpdateJob

    fun getSdkAuthManager(): SdkAuthManager

    fun getFeatureFlagManager(): EmailActionMapping

    /**
     * Ends the provider's lifetime. What it releases is left to implementations.
     */
    fun shutdown()
}
