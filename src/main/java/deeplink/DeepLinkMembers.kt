package deeplink

import analytics.AnalyticsEvent

/**
 * The members of [DeepLinkPayload] that the Kotlin payloads override as properties (a Kotlin
 * property overrides only a property): the Java base implements them by its getters.
 */
interface DeepLinkMembers {
    val deepLink: String?
    val deepLinkEvent: AnalyticsEvent
    val analyticsParams: Map<*, *>?
    val clickHandler: Function1<*, *>
}
