package app.discover2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ImpressionEvent
import app.discover3.BaseItemView
import app.discover3.LocationState
import app.listeners.SearchListener
import app.navigation.Destination
import app.parcel3.BucketEvent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The row of an item bucket of the discover feed: its title, a "see all" button and its items side by side. A click
 * on an item goes to [itemConsumer], one on an item's heart to [favoriteClickConsumer]; [favoriteAdapterConsumer] is
 * handed the row's item adapter when a bucket is bound.
 */
class BucketClickHandler(context: Context) : DiscoverRowView(context) {
    var bucketImpressionListener: ((ImpressionEvent) -> Unit)? = null
    var itemConsumer: SearchListener? = null
    var favoriteClickConsumer: Consumer<BucketEvent>? = null
    var favoriteAdapterConsumer: Consumer<LocationState>? = null
    var verticalPosition = 0
    var viewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            field = value
            if (value != null) recyclerView.setRecycledViewPool(value)
        }

    private val adapter = LocationState()
    private val title: TextView
    private val recyclerView: RecyclerView
    private var bucket: DiscoverBucket? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_bucket_view, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.bucketTitle)
        recyclerView = findViewById(R.id.bucketRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        adapter.itemClickListener = Consumer { view -> itemConsumer?.bind(view!!, adapter) }
        adapter.favoriteClickListener = Consumer { view -> (view as BaseItemView).item?.let { favoriteClickConsumer?.accept(it) } }
        findViewById<TextView>(R.id.bucketSeeAll).setOnClickListener { bucket?.let { seeAll(it) } }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is DiscoverBucket) return
        bucket = discoverRow
        title.text = discoverRow.title
        adapter.updateItems(discoverRow.displayType.orEmpty(), discoverRow.fillerType.orEmpty(), discoverRow.items)
        favoriteAdapterConsumer?.accept(adapter)
    }

    /**
     * "See all" (as DispatchLambda kind 10 has it; that class waits in pending/, it names screens not built yet): the
     * favourites and parcels buckets switch to their tab, any other opens the bucket as a list.
     */
    private fun seeAll(bucket: DiscoverBucket) {
        val type = bucket.displayType
        if (type == "FAVORITES") {
            val main = FragmentComponentManager.findActivity(context) as MainActivity
            main.navigateTo(Destination.FAVORITES, null)
        } else if (type == "MANUFACTURER") {
            val main = FragmentComponentManager.findActivity(context) as MainActivity
            main.navigateTo(Destination.MANUFACTURER, "Manufacturer_Bucket")
        } else {
            val intent = Intent(context, BrowseBucketActivity::class.java)
            intent.putExtra("FILLER_TYPE", bucket.fillerType)
            intent.putExtra("DISPLAY_TYPE", bucket.displayType)
            intent.putExtra("TITLE", bucket.bucketTitle)
            val act = FragmentComponentManager.findActivity(context) as Activity
            act.startActivity(intent)
            act.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_SEE_ALL_CLICKED, mapOf(AnalyticsParam.DISCOVER_BUCKET to bucket.fillerType))
    }
}
