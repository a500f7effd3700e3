/*
 * Adapts the view model's trackEvent to a plain function type, so it can be passed to the card as
 * a tracking callback.
 */
package app.seltaria

import com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel
import analytics.AnalyticsParam
import analytics.AnalyticsEvent

/** Forwards tracking events to [SeltaRiaItemViewModel.trackEvent]. */
internal class SeltaRiaTrackRef(private val model: SeltaRiaItemViewModel) : (AnalyticsEvent, Map<AnalyticsParam, Any?>) -> Unit {
    override fun invoke(event: AnalyticsEvent, map: Map<AnalyticsParam, Any?>) {
        model.trackEvent(event, map)
    }
}
