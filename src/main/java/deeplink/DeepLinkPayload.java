/*
 * Serves as the base for parcelable deep-link payloads: subclasses give the link and a click
 * handler, and this class derives analytics data from them. The final trackingEvent,
 * trackingParams and action methods forward to the overridable getters, so overriding a getter
 * changes what they return.
 */
package deeplink;

import android.os.Parcelable;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParam;
import app.collections.MapUtils;

public abstract class DeepLinkPayload implements Parcelable, DeepLinkMembers {

    public String getDeeplink() {
        return getDeepLink();
    }

    // The link under the name the Kotlin payloads override ([DeepLinkMembers.deepLink]); getDeeplink reads it.
    public String getDeepLink() {
        return null;
    }

    public boolean isDeepLink() {
        return false;
    }

    public AnalyticsEvent getDeepLinkEvent() {
        return AnalyticsEvent.DEEPLINK_OPENED;
    }

    /**
     * With no override of getDeepLink this returns null; when a link is present it returns a
     * one-entry map from DEEPLINK_TYPE to that link.
     */
    public Map getAnalyticsParams() {
        Map map;
        if (getDeeplink() != null) {
            AnalyticsParam param = AnalyticsParam.DEEPLINK_TYPE;
            String deeplink = getDeeplink();
            map = MapUtils.mapOf(new Pair<>(param, deeplink));
        } else {
            map = null;
        }
        return map;
    }

    public abstract Function1 getClickHandler();

    // The event, params and click handler under the names the splash (app.login.coroutines.SplashResultHandler) calls.
    public final AnalyticsEvent trackingEvent() {
        return getDeepLinkEvent();
    }

    /**
     * Passes the raw Map through as a typed map, so it is null whenever getAnalyticsParams is
     * null.
     */
    public final Map<AnalyticsParam, String> trackingParams() {
        return getAnalyticsParams();
    }

    public final Function1 action() {
        return getClickHandler();
    }
}
