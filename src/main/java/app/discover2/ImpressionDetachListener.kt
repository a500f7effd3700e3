/*
 * Removes an item's pending impression from the bucket view's ImpressionHelper when that item's
 * view is detached from the list; attachment is ignored.
 */
package app.discover2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover3.BaseItemView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item

// Drops the pending impression of an item once its view leaves the list.
class ImpressionDetachListener(private val bucketView: DiscoverBucketView, private val discoverRow: DiscoverRow) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Views that are not BaseItemView, or that lack an Item with an itemId, return without
        // touching the helper.
        val itemId = ((view as? BaseItemView)?.item as? Item)?.information?.itemId ?: return
        val impressionHelper = bucketView.impressionHelper
        // The key is the item id with the row's fillerType appended as one string.
        val str = itemId + (discoverRow as DiscoverBucket).fillerType
        impressionHelper.pendingImpressions.remove(str)
    }
}
