/*
 * Maps each incoming value according to index before emitting it to delegate, by dropping true
 * booleans, strictly parsing strings, or reading one Preferences key, which yields null when that
 * key is absent.
 */
package app.flow

import app.continuations.EventTracker
import app.order4.AuthRepository
import app.order4.TrackingSettingsRepository
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class SourceRepository(
    val delegate: FlowCollector<Any?>,
    val index: Int,
) : FlowCollector<Any?> {
    // The index picks how an incoming value is mapped before it is passed on to the delegate.
    override suspend fun emit(value: Any?) {
        when (index) { // other kinds wait in pending/app/flow/SourceRepository.kt
            // Only false reaches the delegate, and a null or non-Boolean value fails the cast.
            0 -> if (!(value as Boolean)) delegate.emit(value)
            4 -> delegate.emit((value as Preferences).get(EventTracker.HEARTBEAT_KEY))
            5 -> delegate.emit((value as Preferences).get(EventTracker.SESSION_KEY))
            // The parse is case-sensitive, so only "true" and "false" parse and anything else
            // emits null.
            6 -> delegate.emit((value as String).toBooleanStrictOrNull())
            7 -> delegate.emit((value as Preferences).get(AuthRepository.ACCESS_TOKEN_KEY))
            8 -> delegate.emit((value as Preferences).get(AuthRepository.EXPIRES_AT_UTC_KEY))
            9 -> delegate.emit((value as Preferences).get(AuthRepository.REFRESH_TOKEN_KEY))
            // Indices 1 to 3 and any value outside 0 to 10 fall through to else and read
            // trackingSettingsSavedKey.
            10 -> delegate.emit((value as Preferences).get(TrackingSettingsRepository.allowMarketingDataCollectionKey))
            else -> delegate.emit((value as Preferences).get(TrackingSettingsRepository.trackingSettingsSavedKey))
        }
    }
}
