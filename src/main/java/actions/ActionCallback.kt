/*
 * Hands a value from a discover row's inner list to the row held in target, with kind choosing the
 * handling; any kind other than 8 or 9 does nothing.
 */
package actions

import androidx.core.util.Consumer
import app.discover2.DiscoverBucketView
import app.discover2.DiscoverCarouselView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/**
 * Callbacks of the discover rows' inner lists, one class for all (an R8 lambda group); [kind] picks the row [target]
 * is. 8, a carousel: a card asks to leave it, and the carousel goes once no card is left. 9, Discover's parcels bucket:
 * a tapped parcel goes to the row's item consumer with the row's adapter.
 */
class ActionCallback(private val kind: Int, private val target: Any) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            8 -> {
                val carousel = target as DiscoverCarouselView
                val index = carousel.carouselAdapter().indexOfBucketType(value as DiscoverRow)
                // indexOfBucketType gives -1 when the row is not in the carousel; nothing is then
                // removed, but the empty check below still runs.
                if (index != -1) {
                    carousel.carouselAdapter().items.removeAt(index)
                    carousel.carouselAdapter().notifyItemRemoved(index)
                }
                DiscoverCarouselView.removeSelfWhenEmpty(carousel)
            }
            9 -> {
                val row = target as DiscoverBucketView
                // value must be non-null, since value!! throws otherwise; a row without an item
                // consumer ignores the tap.
                row.itemConsumer?.bind(value!!, row.bucketAdapter())
            }
        }
    }
}
