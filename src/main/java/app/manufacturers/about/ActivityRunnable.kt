package app.manufacturers.about

import app.discover2.DiscoverCarouselView

/**
 * Delayed work of the app's screens, one class for all (an R8 lambda group); [kind] picks what [target] is.
 * 5, a carousel: checks again whether all its cards are gone.
 */
class ActivityRunnable(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            5 -> DiscoverCarouselView.removeSelfWhenEmpty(target as DiscoverCarouselView)
        }
    }
}
