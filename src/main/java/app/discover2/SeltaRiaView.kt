/*
 * Builds the flash-sales row once, in its constructor: it inflates the layout, runs the carousel
 * horizontally, and sends card clicks to seltaRiaConsumer and "see all" clicks through the stored
 * row. setDiscoverRow must run before "see all" does anything, because that click reads the row,
 * which starts as null. A row of any other type is ignored and leaves the previous row shown.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.DispatchLambda
import app.discover3.DiscoverSeltaRiaAdapter
import app.discover3.SeltaRiaPaginatedScrollActivity
import app.parcel3.BucketEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SeltaRiaRow

/**
 * The flash-sales row of the discover feed: its title, the flash-sale carousel ([DiscoverSeltaRiaAdapter]: a card
 * per flash sale with the time left to collect it; a click on one goes to [seltaRiaConsumer]) and "see all", which
 * opens the flash-sales list.
 */
class SeltaRiaView(context: Context) : DiscoverRowView(context) {
    /**
     * Set by whoever owns the feed; while it is null, card clicks are dropped.
     */
    var seltaRiaConsumer: Consumer<BucketEvent>? = null
    private val adapter = DiscoverSeltaRiaAdapter(SeltaRiaPaginatedScrollActivity.Default)
    private val title: TextView
    /**
     * The last flash-sales row bound; while it is null, "see all" does nothing.
     */
    private var row: SeltaRiaRow? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_flash_sales_view, this, true)
        // These are RecyclerView params because the row is itself an item of the feed's list: it
        // takes the full width and is as tall as its content.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.flashSalesTitle)
        val recyclerView = findViewById<RecyclerView>(R.id.flashSalesRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // The lambda reads seltaRiaConsumer when the click happens, so a consumer set after
        // construction still gets the clicks.
        adapter.itemClickListener = Consumer { seltaRiaItem -> seltaRiaConsumer?.accept(seltaRiaItem as BucketEvent) }
        // "See all" opens the flash-sales list of the row's filler type (app.discover.DispatchLambda kind 12).
        findViewById<TextView>(R.id.flashSalesSeeAll).setOnClickListener { v -> row?.let { DispatchLambda(this, 12, it).onClick(v) } }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is SeltaRiaRow) return
        row = discoverRow
        title.text = discoverRow.title
        adapter.setBucket(discoverRow.bucket)
    }
}
