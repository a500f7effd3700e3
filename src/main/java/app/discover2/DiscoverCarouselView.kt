/*
 * Shows a carousel row as a horizontally paging list with one dot per card and optional
 * auto-advance. setDiscoverRow copies the row's items into the adapter and calls
 * updatePageIndicator(0). Each call to updatePageIndicator redraws the dots and, while
 * autoScrollEnabled is set, posts on nextPageHandler a step to the next card three seconds later;
 * that step calls updatePageIndicator again and so keeps the cycle going. Attaching to the window
 * restarts the dots from the first fully visible card, detaching clears the handler, and
 * removeSelfWhenEmpty runs the stored selfRemovalRunnable once the adapter holds no items.
 */
package app.discover2

import actions.ActionCallback
import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.CarouselBaseBinding
import app.common.LazyFactory
import app.discover3.DiscoverAdapter
import app.manufacturers.about.ActivityRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.customview.SpeedyLinearLayoutManager
import utils.DimensionUtils

class DiscoverCarouselView(context: Context) : DiscoverRowView(context) {
    private val binding: CarouselBaseBinding =
        CarouselBaseBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created only on first use; onDetachedFromWindow checks isInitialized so that detaching never
     * creates it.
     */
    private val nextPageHandlerLazy: Lazy<Handler> = LazyFactory.create { Handler() }
    val touchListener: View.OnTouchListener = DispatchingTouchListener(0, this)
    private val layoutManager: SpeedyLinearLayoutManager

    private val adapter: DiscoverAdapter

    private lateinit var discoverRow: DiscoverRow

    val bucket: DiscoverRow
        get() = discoverRow

    var items: ArrayList<Any>
    private var selfRemovalRunnable: Runnable? = null
    private val gestureDetector: GestureDetector = GestureDetector(context, SwipeGestureListener())

    /** The swipe detector, as the carousel's touch listener (DispatchingTouchListener type 0) reads it. */
    val mDetector: GestureDetector get() = gestureDetector

    companion object {
        /**
         * Held in the companion, so one value governs every carousel.
         */
        var autoScrollEnabled: Boolean = true

        // Refreshes the page dots for the first visible position and adjusts the side padding.
        fun runSetup(discoverCarouselView: DiscoverCarouselView) {
            // findFirstCompletelyVisibleItemPosition returns -1 when no card is fully shown, and
            // updatePageIndicator then only clears the dots.
            discoverCarouselView.updatePageIndicator(discoverCarouselView.layoutManager.findFirstCompletelyVisibleItemPosition())
            discoverCarouselView.setCarouselPadding(discoverCarouselView.adapter.items.size > 1)
        }

        // Removes the carousel from its parent once it has no items left, otherwise checks again shortly.
        fun removeSelfWhenEmpty(carousel: DiscoverCarouselView) {
            if (carousel.adapter.items.isEmpty()) {
                // Pending auto-advance steps are dropped first, so no advance already posted runs
                // after removal.
                carousel.nextPageHandler.removeCallbacksAndMessages(null as Any?)
                // If no removal runnable was set, nothing is removed.
                carousel.selfRemovalRunnable?.run()
                return
            }
            Handler().postDelayed(ActivityRunnable(5, carousel), 100)
        }
    }

    private val nextPageHandler: Handler
        get() = nextPageHandlerLazy.value

    private fun setCarouselPadding(z: Boolean) {
        val carouselBaseBinding = binding
        if (z) {
            // The sides get 24 dp when there is more than one card and 8 dp for a single card, as
            // decided by the callers' size > 1 test.
            carouselBaseBinding.recyclerView.setPadding(DimensionUtils.dpToPx(24), 0, DimensionUtils.dpToPx(24), 0)
        } else {
            carouselBaseBinding.recyclerView.setPadding(DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(8), 0)
        }
    }

    fun updatePageIndicator(i: Int) {
        val arrayList = ArrayList<View>()
        binding.indicatorContainer.removeAllViews()
        // A negative position or a single card gives no dots and posts no advance.
        if (i >= 0 && adapter.items.size > 1) {
            val size = adapter.items.size
            for (index in 0 until size) {
                val view = TextView(context)
                // -2 is WRAP_CONTENT, which the fixed 7 dp size then overrides.
                val layoutParams = LinearLayout.LayoutParams(-2, -2)
                layoutParams.setMargins(DimensionUtils.dpToPx(9), 0, DimensionUtils.dpToPx(9), 0)
                layoutParams.height = DimensionUtils.dpToPx(7)
                layoutParams.width = DimensionUtils.dpToPx(7)
                view.layoutParams = layoutParams
                if (index == i) {
                    view.background = context.getDrawable(R.drawable.discover_carousel_filled_dot_background)
                } else {
                    view.background = context.getDrawable(R.drawable.discover_carousel_empty_dot_background)
                }
                binding.indicatorContainer.addView(view)
                if (autoScrollEnabled) {
                    val runnable = Runnable {
                        // Wraps to the first card: with 3 cards, page 2 advances to (2 + 1) % 3 =
                        // 0.
                        val next = (i + 1) % size
                        binding.recyclerView.smoothScrollToPosition(next)
                        updatePageIndicator(next)
                    }
                    // Clearing before each post leaves exactly one pending advance after the loop,
                    // whatever the card count.
                    nextPageHandler.removeCallbacksAndMessages(null)
                    nextPageHandler.postDelayed(runnable, 3000L)
                }
            }
        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    internal fun removalRunnable(): Runnable? = selfRemovalRunnable

    /** The cards' adapter, for the cards' callbacks (actions.ActionCallback 8). */
    internal fun carouselAdapter(): DiscoverAdapter = adapter

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of other types leave the carousel unchanged.
        if (discoverRow is CarouselRow) {
            this.discoverRow = discoverRow
            // A fresh list is taken, so later changes to the row's items list are not seen here.
            this.items = ArrayList()
            this.items.addAll(discoverRow.items)
            setCarouselPadding(this.items.size > 1)
            val arrayList = this.items
            val discoverAdapter = this.adapter
            val list: MutableList<Any?> = discoverAdapter.items as MutableList<Any?>
            list.clear()
            list.addAll(arrayList)
            // A full refresh rather than a diff, followed by showing page 0.
            discoverAdapter.notifyDataSetChanged()
            discoverAdapter.rowListener = ActionCallback(8, this)
            updatePageIndicator(0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The row is lateinit, so attaching before setDiscoverRow skips the indicator to avoid an
        // exception.
        if (this::discoverRow.isInitialized) {
            // maxOf turns -1 (no fully visible card) into page 0.
            updatePageIndicator(maxOf(0, layoutManager.findFirstCompletelyVisibleItemPosition()))
        }
    }

    override fun onDetachedFromWindow() {
        if (nextPageHandlerLazy.isInitialized()) {
            nextPageHandler.removeCallbacksAndMessages(null)
        }
        super.onDetachedFromWindow()
    }

    init {
        this.items = ArrayList()
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        this.layoutParams = RecyclerView.LayoutParams(-1, -2)
        val speedyLinearLayoutManager = SpeedyLinearLayoutManager()
        this.layoutManager = speedyLinearLayoutManager
        speedyLinearLayoutManager.setOrientation(0)
        // The snap helper settles the list on one card after each fling, matching the
        // one-dot-per-card indicator.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        this.adapter = DiscoverAdapter()
        binding.recyclerView.setLayoutManager(this.layoutManager)
        binding.recyclerView.setAdapter(this.adapter)
        binding.recyclerView.setOnTouchListener(this.touchListener)
        binding.recyclerView.addOnScrollListener(ScrollListeners(5, this))
    }
}

/** The removal runnable under the name the discover adapter sets it by. */
var DiscoverCarouselView.selfRemovalRunnable: Runnable?
    get() = removalRunnable()
    set(value) {
        // A null value is ignored, leaving any runnable already set.
        value?.let(::setSelfRemovalRunnable)
    }
