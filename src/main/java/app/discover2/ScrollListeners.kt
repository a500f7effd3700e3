/*
 * One listener class whose callbacks branch on kind; any kind other than 2, 5 or 6 does nothing.
 * Each kind reacts in only one callback: kinds 2 and 5 on state changes, and kind 6 on scroll
 * movement.
 */
package app.discover2

import app.discover.DiscoverFragment
import androidx.recyclerview.widget.RecyclerView
import utils.DimensionUtils

/**
 * Scroll listeners of the app's lists, one class for all (an R8 lambda group); [kind] picks the view [target] is.
 * 2, the discover feed (DiscoverFragment): dragging the feed closes the keyboard (of its search box).
 * 5, a carousel: when a swipe settles, its page dots follow the card now shown.
 * 6, Discover's parcels bucket (DiscoverBucketView): its header follows the list's horizontal scroll, once the row
 * has a scroll range (scrollStart to scrollEnd).
 */
class ScrollListeners(private val kind: Int, private val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // DRAGGING is reported when the user's touch starts moving the list, so programmatic
        // scrolls never close the keyboard.
        if (kind == 2 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (target as DiscoverFragment).activity?.let { DimensionUtils.hideKeyboard(it) }
        }
        // IDLE arrives once the swipe and any fling have stopped, so runSetup runs once per
        // settled swipe rather than on every frame.
        if (kind == 5 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            DiscoverCarouselView.runSetup(target as DiscoverCarouselView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 6) {
            val row = target as DiscoverBucketView
            // dx and dy are ignored in favour of the absolute horizontal offset in pixels. While
            // scrollEnd is not above scrollStart, for example both 0 before the range is known, no
            // update is made.
            if (row.scrollEnd > row.scrollStart) DiscoverBucketView.updateScrollAnimation(row, recyclerView.computeHorizontalScrollOffset())
        }
    }
}
