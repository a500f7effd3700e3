/*
 * Base view model that reads item and deeplink context from the saved state handle and reports
 * item analytics. Subclasses call the track methods, which send events through the tracking
 * manager or record impressions through the event repository. The four public flags start false
 * and can be set from outside. Of these, only hasSuggestion is read here, and trackScreenItem
 * copies it into the screen event.
 */
package app.itemview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import com.app.tgtg.model.remote.item.response.BasicItem
import app.continuations.EventTracker
import tracking.ContextType
import analytics.EventTrackingManager
import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParam as TrackingParam
import util.DateFormatter
import impressions.ImpressionHelper
import app.collections.MapUtils

abstract class ItemTrackingViewModel(
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val eventRepository: EventTracker,
    val impressionHelper: ImpressionHelper,
) : ViewModel() {
    var hasTrackedAvailability = false
    var hasTrackedDeeplink = false
    var hasTrackedScreen = false
    var hasSuggestion = false

    /**
     * Returns null when "item_id" is absent from the saved state.
     */
    fun getItemId(): String? {
        return savedStateHandle.get<String>("item_id")
    }

    fun getDeeplinkId(): String? {
        return savedStateHandle.get<String>("deeplink_id")
    }

    /**
     * z selects the event. True sends the available-product event with the item type; false sends
     * the unavailable-product event with no parameters.
     */
    fun trackAvailability(item: BasicItem, z: Boolean) {
        if (z) {
            eventTrackingManager.trackWithParams(TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED, MapUtils.mapOf(
                Pair(TrackingParam.ITEM_TYPE, item.itemTypeForTrackingValue()))
            )
        } else {
            eventTrackingManager.track(TrackingEvent.CORE_UNAVAILABLE_PRODUCT_PRESENTED)
        }
    }

    fun trackEvent(event: TrackingEvent, map: Map<TrackingParam, Any?>) {
        eventTrackingManager.trackWithParams(event, map)
    }

    /**
     * Records an impression in the detail context, with s passed through as its tag, which may be
     * null.
     */
    fun trackImpression(item: BasicItem, s: String?) {
          val contextType = ContextType.DETAIL
        eventRepository.record(impressionHelper.createImpression(item, contextType, tag = s))
    }

    /**
     * A null item sends nothing. Each missing saved-state value gets a default: fillerType becomes
     * "None", openedFrom an empty string, isFromDeeplink false, and deeplink source "none".
     */
    fun trackScreenItem(item: BasicItem?) {
        if (item != null) {
            val map = HashMap<TrackingParam, Any?>()
            map[TrackingParam.AVAILABLE_STOCK] = item.itemsAvailable
            map[TrackingParam.PACKAGING_TYPE] = item.information.packagingOption.trackingName
            map[TrackingParam.ITEM_CATEGORY] = item.information.itemCategory
            map[TrackingParam.DISCOVER_BUCKET] = savedStateHandle.get<String>("fillerType") ?: "None"
            map[TrackingParam.HAS_SUGGESTION] = hasSuggestion
            map[TrackingParam.OPENED_FROM] = savedStateHandle.get<String>("openedFrom") ?: ""
            val itemTypeForTrackingValue = TrackingParam.OPENED_FROM_DEEPLINK
            map[itemTypeForTrackingValue] = savedStateHandle.get<Boolean>("isFromDeeplink") ?: false
            val itemTypeForTrackingValue2 = TrackingParam.DEEPLINK_SOURCE
            map[itemTypeForTrackingValue2] =
                savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")?.get("source") ?: "none"

            val itemTypeForTrackingValue3 = TrackingParam.DEEPLINK_CAMPAIGN_ID
            // The deeplink map is read a second time here; a missing map or a missing campaign_id
            // key both give "none".
            val deeplinkParametersMap = savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")
                map[itemTypeForTrackingValue3] = deeplinkParametersMap?.get("campaign_id") ?: "none"

            val itemTypeForTrackingValue4 = TrackingParam.FUTURE_ITEM
            // FUTURE_ITEM is true only when a pickup start exists and DateFormatter says it has
            // not started yet; a missing start gives false.
            map[itemTypeForTrackingValue4] = item.pickupInterval.intervalStart?.let { !DateFormatter.hasStarted(it) }?: false

            map[TrackingParam.ITEM_ID] = item.information.itemId
            map[TrackingParam.STORE_ID] = item.store.storeId ?: ""
            map[TrackingParam.ITEM_TYPE] = item.itemTypeForTrackingValue()
            // DYNAMIC_ITEM records only whether dynamic price info is present, not the price
            // itself.
            map[TrackingParam.DYNAMIC_ITEM] = item.information.dynamicPriceInfo != null
            eventTrackingManager.trackWithParams(TrackingEvent.SCREEN_ITEM, map)
        }
    }
}
