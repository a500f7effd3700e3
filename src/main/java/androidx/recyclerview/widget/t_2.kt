package androidx.recyclerview.widget

import app.discover2.DiscoverCarouselView

/**
 * Scroll listeners of the app's lists, one class for all (an R8 lambda group); [kind] picks the view [target] is.
 * 5, a carousel: when a swipe settles, its page dots follow the card now shown.
 */
class t_2(private val kind: Int, private val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind == 5 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            DiscoverCarouselView.runSetup(target as DiscoverCarouselView)
        }
    }
}
