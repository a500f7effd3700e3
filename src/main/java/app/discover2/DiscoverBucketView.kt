/*
 * Shows one bucket as a horizontal list whose header fades and grows as the list scrolls.
 * setDiscoverRow feeds the bucket's items to the adapter through a diff, wires the header button
 * to BucketCallback, and registers a scroll listener and an ImpressionDetachListener on the list.
 * After layout it measures the scroll range into scrollEnd and applies updateScrollAnimation once.
 * That method maps each offset to alphas, the title's top margin and its text size, and sets
 * isAfterStart and isBeforeEnd, which BucketCallback reads to decide whether a click navigates.
 */
package app.discover2

import actions.ActionCallback
import analytics.ImpressionEvent
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBinding
import app.discover3.MnuBucketAdapter
import app.discover3.MnuBucketDiffCallback
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.MnuBucketRow
import consumers.SearchListener
import extensions.ViewExtensions
import handlers.IndexedAction
import tracking.ImpressionHelper

class DiscoverBucketView(context: Context) : DiscoverCardBase(context, null) {
    private val adapter = MnuBucketAdapter()

    /** The parcels' adapter, for the row's callbacks (actions.ActionCallback 9). */
    internal fun bucketAdapter(): MnuBucketAdapter = adapter
    private val binding: ListScreenBinding = ListScreenBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * BucketCallback mode 0 forwards events into this listener, and a null listener drops them.
     */
    var bucketImpressionListener: ((ImpressionEvent) -> Unit)? = null
    private var discoverRow: DiscoverRow? = null
    private var impressionDetachListener: RecyclerView.OnChildAttachStateChangeListener? = null
    /**
     * Must be set before any item view detaches from the list, because ImpressionDetachListener
     * reads it and lateinit throws while it is unset.
     */
    lateinit var impressionHelper: ImpressionHelper
    private val layoutManager: LinearLayoutManager
    var isAfterStart: Boolean
    var isBeforeEnd: Boolean
    var itemConsumer: SearchListener? = null
    var maxDelta: Int
    var maxTopMargin: Int
    var scrollEnd: Int
    var scrollStart: Int
    var verticalPosition: Int

    companion object {
        // Fades and resizes the header views according to the scroll offset between scrollStart and scrollEnd.
        fun updateScrollAnimation(discoverBucketView: DiscoverBucketView, i: Int) {
            // f is the scroll progress, from 0 at scrollStart to 1 at scrollEnd. For example,
            // start 0, end 400 and offset 100 give f 0.25, so the fade-in views get alpha 0.25 and
            // the button and fade-out view get 0.75.
            val f = (i - discoverBucketView.scrollStart).toFloat() / (discoverBucketView.scrollEnd - discoverBucketView.scrollStart).toFloat()
            discoverBucketView.isAfterStart = f > 0.0f
            discoverBucketView.binding.fadeInView.alpha = f
            discoverBucketView.binding.fadeInSecondaryView.alpha = (i - discoverBucketView.scrollStart).toFloat() / (discoverBucketView.scrollEnd - discoverBucketView.scrollStart).toFloat()
            val f2 = (discoverBucketView.scrollEnd - i).toFloat() / (discoverBucketView.scrollEnd - discoverBucketView.scrollStart).toFloat()
            discoverBucketView.isBeforeEnd = f2 > 0.0f
            discoverBucketView.binding.btnBraveNor.alpha = f2
            discoverBucketView.binding.fadeOutView.alpha = f2
            val layoutParams = discoverBucketView.binding.titleText.layoutParams as ConstraintLayout.LayoutParams
            // The margin and text size grow with the same progress. With maxTopMargin 40 and
            // progress 0.25 the margin is 10 and the size is 0.25 × 4.75 + 18 ≈ 19.19 in unit 1
            // (dip), reaching 22.75 at scrollEnd.
            layoutParams.topMargin = (((i - discoverBucketView.scrollStart).toFloat() / (discoverBucketView.scrollEnd - discoverBucketView.scrollStart).toFloat()) * discoverBucketView.maxTopMargin.toFloat()).toInt()
            discoverBucketView.binding.titleText.layoutParams = layoutParams
            discoverBucketView.binding.titleText.setTextSize(1, ((((i - discoverBucketView.scrollStart).toFloat() / (discoverBucketView.scrollEnd - discoverBucketView.scrollStart).toFloat()) * 4.75).toFloat()) + 18)
        }
    }

    override fun setDiscoverRow(discoverRow2: DiscoverRow) {
        this.discoverRow = discoverRow2
        if (discoverRow2 is MnuBucketRow) {
            val discoverBucket = (discoverRow2 as MnuBucketRow).bucket
            val list = discoverBucket.items
            // A bucket with null items keeps the adapter's current items and types, but the
            // listeners below are still set.
            if (list != null) {
                this.adapter.displayType = discoverBucket.displayType
                this.adapter.fillerType = discoverBucket.fillerType
                val discoverAdapter = this.adapter
                val arrayList = ArrayList(list)
                val discoverAdapter2 = this.adapter
                val list2: MutableList<Any?> = discoverAdapter2.items as MutableList<Any?>
                // The diff is computed against the adapter's old items before they are cleared and
                // replaced, so the dispatched updates describe the change from old to new.
                val diffResult = DiffUtil.calculateDiff(MnuBucketDiffCallback(discoverAdapter2.items, arrayList))
                list2.clear()
                list2.addAll(arrayList)
                diffResult.dispatchUpdatesTo(discoverAdapter)
            }
            ViewExtensions.setOnClick(this.binding.btnBraveNor, BucketCallback(this, 1))
            this.binding.recyclerView.addOnScrollListener(ScrollListeners(6, this))
            // Once laid out, the header follows the list over its whole scroll, from the state of the list's offset.
            this.binding.recyclerView.post {
                // Range minus extent is the largest horizontal offset; posting waits for layout so
                // that these measures are known.
                scrollEnd = binding.recyclerView.computeHorizontalScrollRange() - binding.recyclerView.computeHorizontalScrollExtent()
                // A list that fits without scrolling gives scrollEnd 0, which is not above
                // scrollStart, so the animation is skipped and isBeforeEnd keeps its prior value.
                if (scrollEnd > scrollStart) updateScrollAnimation(this, binding.recyclerView.computeHorizontalScrollOffset())
            }
            val listener: RecyclerView.OnChildAttachStateChangeListener = ImpressionDetachListener(this, discoverRow2)
            // Removing the previous listener keeps a single ImpressionDetachListener on the list
            // when the view is rebound to another row.
            impressionDetachListener?.let { this.binding.recyclerView.removeOnChildAttachStateChangeListener(it) }
            impressionDetachListener = listener
            this.binding.recyclerView.addOnChildAttachStateChangeListener(listener)
        }
    }

    init {
        this.scrollStart = 0
        this.scrollEnd = 0
        this.maxDelta = 0
        this.maxTopMargin = 0
        this.isBeforeEnd = false
        // isBeforeEnd starts false, so the header button ignores clicks until the first scroll
        // update.
        this.isAfterStart = true
        this.verticalPosition = 0
        this.adapter.rowListener = ActionCallback(9, this)
        this.adapter.onSeeAllButtonClicked = IndexedAction(28, this)
        val linearLayoutManager = LinearLayoutManager(context)
        this.layoutManager = linearLayoutManager
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        linearLayoutManager.orientation = 0
        this.binding.recyclerView.layoutManager = this.layoutManager
        this.binding.recyclerView.adapter = this.adapter
    }
}
