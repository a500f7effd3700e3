/*
 * Turns visible list rows into impression events: a list calls track or trackImpressions as it
 * scrolls, each row's item id and bucket tag form a key, and only keys not yet in
 * pendingImpressions produce a new event, which is stored and then handed to the callback.
 */
package impressions

import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ImpressionEvent
import com.app.tgtg.model.remote.item.response.BasicItem
import tracking.ContextType
import util.DateFormatter
import java.time.Instant

/** Builds the impressions of items that the user saw, for the event tracker to queue and upload. */
class ImpressionHelper {

    /**
     * An impression of [item] seen now in [contextType]; [tag] names the discover bucket (its filler
     * type) the item was shown in, or null outside a bucket.
     */
    fun createImpression(item: BasicItem, contextType: ContextType, tag: String? = null): ImpressionEvent =
        ImpressionEvent(
            event = contextType.name,
            itemId = item.information.itemId,
            time = Instant.ofEpochMilli(DateFormatter.now()).toString(),
            discoverBucketId = tag,
        )

    /** The impressions already made of the rows a list shows, by item id and tag, so a row shown on is not counted again. */
    val pendingImpressions = HashMap<String, ImpressionEvent>()

    /** [trackImpressions], as the Discover search names it. */
    fun track(
        items: List<BasicItem?>,
        tag: String?,
        layoutManager: LinearLayoutManager,
        listType: ContextType,
        onImpression: (ImpressionEvent) -> Unit,
    ) = trackImpressions(items, tag, layoutManager, listType, onImpression)

    /**
     * Makes the impressions of the [items] a list shows now (its rows from the first to the last visible) that were
     * not made yet, in [listType] with [tag], and passes each to [onImpression].
     */
    fun trackImpressions(
        items: List<BasicItem?>,
        tag: String?,
        layoutManager: LinearLayoutManager,
        listType: ContextType,
        onImpression: (ImpressionEvent) -> Unit,
    ) {
        val first = layoutManager.findFirstVisibleItemPosition()
        // A negative position means no row is laid out yet, so nothing is counted.
        if (first < 0) return
        // The range is clipped to the list, e.g. visible rows 3 to 7 over 5 items check positions
        // 3 and 4; an empty list gives an empty range.
        for (position in first..minOf(layoutManager.findLastVisibleItemPosition(), items.size - 1)) {
            val item = items[position] ?: continue
            // String concatenation turns a null tag into the text null, so item 42 outside a
            // bucket has the key 42null.
            val key = item.information.itemId + tag
            if (pendingImpressions.containsKey(key)) continue
            val impression = createImpression(item, listType, tag)
            pendingImpressions[key] = impression
            onImpression(impression)
        }
    }
}
