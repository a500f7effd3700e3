package impressions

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
}
