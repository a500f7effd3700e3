/*
 * Routes one callback by typeId: 0 forwards an ImpressionEvent to the module view's impression
 * listener, and any other value forwards a BucketEvent to its favorite handler.
 */
package app.listeners

import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import analytics.ImpressionEvent
import app.parcel3.BucketEvent

class NearbyStoreListener(
    private val context: NearByStoresModuleViewExp,
    private val typeId: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {

        // A payload of the wrong type throws here, and an unset listener is skipped.
        if (typeId == 0) {
            val impression = obj as ImpressionEvent
            context.impressionListener?.let {
                it(impression)
            }
        } else {
            val item = obj as BucketEvent
            context.onFavoriteClick?.let {
                it(item)
            }
        }

    }

}
