package deeplink

import android.app.Activity
import android.os.Parcelable
import analytics.AnalyticsEvent
import analytics.AnalyticsParam

/**
 * Base for deep-link payloads; subclasses override the defaults below, which describe a payload
 * with no link.
 */
abstract class DeepLinkPayload : Parcelable {

    open val deepLink: String?
        get() = null

    open val isDeepLink: Boolean
        get() = false

    open val deepLinkEvent: AnalyticsEvent
        get() = AnalyticsEvent.DEEPLINK_OPENED

    /**
     * Returns null, not an empty map, when there is no deep link, so callers must check for null
     * before reading params.
     */
    open val analyticsParams: Map<AnalyticsParam, String>?
        get() = deepLink?.let { mapOf(AnalyticsParam.DEEPLINK_TYPE to it) }

    abstract val clickHandler: Function1<Activity, Unit>
}
