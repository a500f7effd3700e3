/*
 * Declares the link properties each payload overrides. It also gives a helper that wraps a kind
 * and a payload in ActionHandler, typed as a callback on an activity.
 */
package deeplink

import analytics.AnalyticsEvent

/**
 * The members of [DeepLinkPayload] that the Kotlin payloads override as properties (a Kotlin
 * property overrides only a property): the Java base implements them by its getters.
 */
interface DeepLinkMembers {
    /**
     * Nullable here, so an override may narrow it to a non-null String, as the payloads do.
     */
    val deepLink: String?
    val deepLinkEvent: AnalyticsEvent
    /**
     * Star-projected, so readers get keys and values only as Any?.
     */
    val analyticsParams: Map<*, *>?
    val clickHandler: Function1<*, *>
}

/** [ActionHandler] of [kind] for [payload], typed as the click handler the payloads hand out. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun DeepLinkAction(kind: Int, payload: Any): Function1<android.app.Activity, Unit> =
    ActionHandler(kind, payload) as Function1<android.app.Activity, Unit>
