/*
 * Every tracking call ends in the trackEvent overload with string-keyed parameters; the other
 * methods are aliases, or build a parameter map and call it. That overload always logs the event,
 * but sends it only for a non-empty user id while the notifier is running. Sending merges the user
 * attributes with the event's own parameters. User attributes live in userAttributes, which is
 * replaced as a whole on each change. The request runs on the IO dispatcher in the given scope, so
 * trackEvent returns before it completes.
 */
package analytics

import api.ApiService
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.DebugLogger
import util.DateFormatter
import java.util.Date

/**
 * The app's analytics tracker. Each event is logged, and for a signed-in user sent to the backend's
 * tracking endpoint (trackEvents) in the background, its parameters as a JSON payload; an event
 * without a user, or one that fails to send, is only logged.
 */
class EventTrackingManager(
    private val apiService: ApiService,
    private val scope: CoroutineScope,
    private val currentUserId: () -> String?,
) {

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = null) {
        // Keys become the enum constant names, so AnalyticsParam.ITEM_ID becomes "ITEM_ID"; a null
        // map stays null and means no parameters.
        val named: Map<String, Any?>? = params?.mapKeys { it.key.name }
        trackEvent(event, named)
    }

    fun trackEvent(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) = trackEvent(event, mapOf(param to value))

    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = null) = trackEvent(event, params)

    /** An event without parameters (the contact form's name for it). */
    fun trackAction(event: AnalyticsEvent) = trackEvent(event)

    /** A redeemed order: its item type, price (currency and amount), store and item. */
    fun trackRedeem(itemType: String, currency: String?, price: Double?, storeName: String?, itemId: String?) =
        trackEvent(AnalyticsEvent.ACTION_ORDER_REDEEMED, mapOf(
            AnalyticsParam.ITEM_TYPE to itemType, AnalyticsParam.CURRENCY to currency, AnalyticsParam.PRICE to price,
            AnalyticsParam.STORE_NAME to storeName, AnalyticsParam.ITEM_ID to itemId))

    /** The attributes of the current user; each later event carries them in its payload (its own parameters win). */
    @Volatile
    var userAttributes: Map<AnalyticsParam, Any?> = emptyMap()
        /**
         * Only setUserAttributes and setEnabled write this field.
         */
        private set

    /** The user-attribute side of the tracker, as view models name it. */
    val analytics: EventTrackingManager
        get() = this

    /** Sets (or, with a null value, clears) attributes of the current user. */
    fun setUserAttributes(attributes: Map<AnalyticsParam, Any?>) {
        // While collection is off, new attributes are dropped, not queued, and are not applied
        // when collection is turned on again.
        if (!attributesEnabled) return
        // The merge comes before the filter, so a null value removes the key: {COUNTRY: "DK"} plus
        // {COUNTRY: null} leaves no COUNTRY. The new map is assigned whole.
        userAttributes = (userAttributes + attributes).filterValues { it != null }
    }

    /** An event with its parameters, as item screens name the call. */
    fun trackWithParams(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = trackEvent(event, params)

    /**
     * An event whose parameters are named by the screen itself (e.g. the account-details field that
     * was saved) rather than by [AnalyticsParam]; sent like the others, the user's attributes first.
     */
    @JvmName("trackEventWithNamedParams")
    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>?) {
        DebugLogger.log("Track $event ${params.orEmpty()}")
        val userId = currentUserId()
        // Logging runs before this check, so an event without a user, or sent while the notifier
        // is stopped, is still logged but not sent.
        if (userId.isNullOrEmpty() || !notifier.isRunning) return
        // The right side of + wins on equal keys, so a parameter named like an attribute, such as
        // "COUNTRY", overrides that attribute for this event only.
        val named = userAttributes.mapKeys { it.key.name } + params.orEmpty()
        // An empty map gives a null payload; otherwise each value is sent as a JSON string of its
        // toString, so a price of 4.5 goes as "4.5" and a null value as JSON null.
        val payload = named.takeIf { it.isNotEmpty() }
            ?.let { JsonObject(it.mapValues { (_, v) -> JsonPrimitive(v?.toString()) }).toString() }
        // One Date feeds both the time and the date field, so both describe the same instant.
        val now = Date()
        val request = TrackingEventsRequest(userId, listOf(TrackingEventRequest(
            event.name, payload, DateFormatter.timeFormat.get()!!.format(now), DateFormatter.dateFormat.get()!!.format(now))))
        scope.launch(Dispatchers.IO) {
            // A failed send is only logged here; nothing is retried and the caller learns nothing
            // of it.
            apiService.trackEvents(request).onFailure { DebugLogger.logError(it, "Event $event not sent") }
        }
    }

    fun track(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) = trackEvent(event, param, value)

    /** The user's consent to marketing tracking, as the consent screen last applied it. */
    @Volatile
    var isEnabled: Boolean = true

    /** [isEnabled], as the consent page's tracking-flag save (app.privacy.TrackingFlagUpdater) asks it. */
    fun isTrackingEnabled(): Boolean = isEnabled

    /** The stored tracking consent (set by the app component). */
    lateinit var settings: app.order4.TrackingSettingsRepository

    /** Whether user attributes are collected for the events; see [setEnabled]. */
    @Volatile
    private var attributesEnabled = true

    /** Collects the user's attributes for later events, or (false) drops them and collects none. */
    @JvmName("setAttributesEnabled")
    fun setEnabled(enabled: Boolean) {
        attributesEnabled = enabled
        // Turning collection off also clears the attributes already held, and turning it on again
        // does not bring them back.
        if (!enabled) userAttributes = emptyMap()
    }

    /** Sends events to the backend while running; a stopped notifier leaves events logged only. */
    class Notifier {
        /**
         * The flag is volatile so that a stop on one thread is seen by the send check in
         * trackEvent on another.
         */
        @Volatile
        var isRunning = true
            private set

        fun start() {
            isRunning = true
        }

        fun stop() {
            isRunning = false
        }
    }

    val notifier = Notifier()

    /** The user's push-notification choice, carried as an attribute of the following events (the opt-in's h_2 kind 1 sets it). */
    inner class Notifications {
        // This goes through setUserAttributes, so it has no effect while attribute collection is
        // off.
        fun setEnabled(enabled: Boolean) = setUserAttributes(mapOf(AnalyticsParam.NOTIFICATION_ENABLED to enabled))
    }

    val notifications = Notifications()

    /** Sets the signed-in user's id and country as attributes of the following events. */
    fun updateUserData(userId: String?, user: com.app.tgtg.model.remote.UserData) {
        // A null userId or countryIso removes that attribute, since null values are filtered out.
        setUserAttributes(mapOf(AnalyticsParam.USER_ID to userId, AnalyticsParam.COUNTRY to user.countryIso))
    }

    /** An event, as the help centre's screens name the calls: without, with one or with several parameters. */
    fun logEvent(event: AnalyticsEvent) = trackEvent(event)

    fun logEventWithParam(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) = trackEvent(event, param, value)

    fun logEventWithParams(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = trackEvent(event, params)
}
