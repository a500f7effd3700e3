/*
 * Routes a callback value to the owning handler according to the kind given at construction: kind
 * 0 sends the item to the search listener with the handler's location state, and any other kind
 * sends it to the consumer.
 */
package app.discover2

import app.discoverdata.DiscoverItem
import app.function.CType
import app.parcel3.BucketEvent

class BucketClickForwarder(private val owner: BucketClickHandler, private val kind: Int) : CType {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val item = t as DiscoverItem
                val listener = owner.searchListener
                // A missing listener drops the click silently.
                if (listener != null) {
                    val loc = owner.locationState
                    listener.onItemClick(item, loc)
                }
            }
            else -> {
                owner.consumer?.accept(t as BucketEvent)
            }
        }
    }
}
