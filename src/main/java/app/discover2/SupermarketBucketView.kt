/*
 * Shows a stores bucket as a title over a horizontal list of store cards. Each setDiscoverRow
 * overwrites the adapter's display type, filler type and store list from the bucket, then redraws
 * the whole list. A store click goes to itemConsumer together with the adapter. A shared view pool
 * can be handed in so that several rows reuse one set of card views.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover3.DiscoverStoreAdapter
import app.listeners.SearchListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucketRow
import com.app.tgtg.model.remote.item.StoreInformation

/** The row of a stores bucket (supermarkets) of the discover feed: its title and its stores side by side. */
class SupermarketBucketView(context: Context) : DiscoverRowView(context) {
    var itemConsumer: SearchListener? = null
    /**
     * A null pool changes nothing; only a non-null pool is passed on to the list.
     */
    var viewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            field = value
            if (value != null) recyclerView.setRecycledViewPool(value)
        }
    private val adapter = DiscoverStoreAdapter()
    private val title: TextView
    private val recyclerView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_supermarket_bucket_view, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.supermarketTitle)
        recyclerView = findViewById(R.id.supermarketRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // itemConsumer is read when the click happens; without one, clicks do nothing.
        adapter.itemClickListener = Consumer<StoreInformation> { store -> itemConsumer?.bind(store, adapter) }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is SupermarketBucketRow) return
        title.text = discoverRow.storeBucket.title
        adapter.displayType = discoverRow.storeBucket.displayType
        adapter.fillerType = discoverRow.storeBucket.fillerType
        // A stores bucket carries its stores as the items' stores, one each.
        adapter.items.clear()
        // Duplicates by store id keep their first occurrence: stores 7, 3, 7 give the list 7 and
        // 3. A null item list gives an empty list.
        adapter.items.addAll(discoverRow.storeBucket.items.orEmpty().map { it.store }.distinctBy { it.storeId })
        // The whole list is redrawn because the items were replaced as a whole.
        adapter.notifyDataSetChanged()
    }
}
