/*
 * Adapts an untyped two-argument function to SearchListener, casting the item and its adapter by a
 * type code fixed at construction.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView
import app.discover3.BaseItemView as BucketItem
import app.discover3.DiscoverAdapter2
import app.discover3.DiscoverStoreAdapter
import app.discover3.LocationState as BucketItemAdapter
import app.listeners.SearchListener
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

internal class DiscoverRowCallback(private val type: Int, private val consumer: Function2<*, *, *>) :
    SearchListener {
    @Suppress("UNCHECKED_CAST")
    override fun bind(obj: Any, adapter: RecyclerView.Adapter<*>) {
        // The codes match DiscoverAdapter: 0 for supermarket rows, 1 for mnu bucket rows and any
        // other value for the default bucket rows; a mismatched pair throws ClassCastException.
        val callback = consumer as (Any, Any) -> Any?
        when (type) {
            0 -> callback(obj as StoreInformation, adapter as DiscoverStoreAdapter)
            1 -> callback(obj as BasicItem, adapter as DiscoverAdapter2)
            else -> callback(obj as BucketItem, adapter as BucketItemAdapter)
        }
    }
}
