package com.app.tgtg.activities.tabmepage.legal.privacy.evrilio

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import consent.EvriLioCategory

/** Tracks that the tracking-consent page was shown. */
fun EvriLioActivity.trackViewEvent() = eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_TRACKING_CONSENT)

/** Tracks that a consent detail page was shown, with its category (e.g. MARKETING). */
fun EvriLioDetailActivity.trackViewEvent() = eventTrackingManager.trackEvent(
    AnalyticsEvent.SCREEN_TRACKING_CONSENT_DETAILS, AnalyticsParam.TYPE,
    intent.getParcelableExtra<EvriLioCategory>("Details")?.category
)
