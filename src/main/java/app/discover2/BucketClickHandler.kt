/*
 * A horizontal carousel row for one DiscoverBucket. The constructor inflates the layout and wires
 * the item adapter (locationState) and the click forwarders. setDiscoverRow then binds a bucket,
 * passes the adapter to favoriteAdapterConsumer, and restores the bucket's scroll position through
 * scrollPositionProvider. scrollEntry works the other way, reporting the bucket's id and first
 * visible position. The owner must set the public callbacks and providers before a bucket is
 * bound, because binding reads them at that moment.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionEvent
import app.discover3.BaseItemView
import app.discover3.LocationState
import app.listeners.SearchListener
import app.parcel3.BucketEvent
import app.discover.DispatchLambda
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The row of an item bucket of the discover feed: its title, a "see all" button and its items side by side. A click
 * on an item goes to [itemConsumer], one on an item's heart to [favoriteClickConsumer] (both through
 * [BucketClickForwarder]); [favoriteAdapterConsumer] is
 * handed the row's item adapter when a bucket is bound.
 */
class BucketClickHandler(context: Context) : DiscoverRowView(context) {
    /**
     * Stays null until the owner sets it; nothing in this class calls it.
     */
    var bucketImpressionListener: ((ImpressionEvent) -> Unit)? = null
    var itemConsumer: SearchListener? = null
    var favoriteClickConsumer: Consumer<BucketEvent>? = null
    // The names the row's click forwarder (BucketClickForwarder) reads these by.
    var searchListener by ::itemConsumer
    var consumer by ::favoriteClickConsumer
    /**
     * It is called on every bind, so it sees the adapter again after each update, not only the
     * first time.
     */
    var favoriteAdapterConsumer: Consumer<LocationState>? = null
    var verticalPosition = 0
    var viewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            // Assigning null keeps the list's current pool; only a non-null pool is passed to the
            // list.
            field = value
            if (value != null) recyclerView.setRecycledViewPool(value)
        }

    /** The first item to show of a bucket, by the bucket's id (DiscoverAdapter.scrollPositionProvider). */
    var scrollPositionProvider: ((String) -> Int)? = null


    /** The row's item adapter (its cards). */
    val locationState = LocationState()
    private val title: TextView
    private val recyclerView: RecyclerView
    private var bucket: DiscoverBucket? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_bucket_view, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.bucketTitle)
        recyclerView = findViewById(R.id.bucketRecyclerView)
        // The list lays out horizontally, left to right, which is what makes the row a carousel.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = locationState
        // Item clicks go through forwarder kind 0, and heart clicks go through kind 1.
        locationState.itemClickListener = BucketClickForwarder(this, 0)
        // The heart listener receives the clicked view and reads the item from its BaseItemView.
        // If the item is null, nothing happens. A view that is not a BaseItemView throws
        // ClassCastException.
        locationState.favoriteClickListener = Consumer { view -> (view as BaseItemView).item?.let { BucketClickForwarder(this, 1).accept(it) } }
        // "See all": app.discover.DispatchLambda kind 10 (the favourites and parcels buckets switch to their tab, any other
        // opens the bucket as a list)
        findViewById<TextView>(R.id.bucketSeeAll).setOnClickListener { v -> bucket?.let { DispatchLambda(this, 10, it).onClick(v) } }
    }

    /** The bucket's id and the first item its list shows; null before a bucket is bound. */
    fun scrollEntry(): Pair<String, Int>? {
        // Returns null before any bucket is bound, and also when the bound bucket has no id.
        val id = bucket?.id ?: return null
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when the list shows
        // nothing, so the pair can carry -1.
        return Pair(id, (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, and whatever bucket was bound before stays in place.
        if (discoverRow !is DiscoverBucket) return
        bucket = discoverRow
        title.text = discoverRow.title
        // A null displayType or fillerType is passed on as an empty string.
        locationState.updateItems(discoverRow.displayType.orEmpty(), discoverRow.fillerType.orEmpty(), discoverRow.items)
        favoriteAdapterConsumer?.accept(locationState)
        // A row shown again (or reused for another bucket) starts where that bucket was left.
        val id = discoverRow.id
        // Without an id, no position is restored and the list keeps its current offset. If the
        // provider returns 3 for the id, the list scrolls so that item 3 comes first.
        if (id != null) scrollPositionProvider?.let { recyclerView.scrollToPosition(it(id)) }
    }
}
