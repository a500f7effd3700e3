/*
 * Watches rows leave a RecyclerView and, for the discover feed, hands the adapter's callback the
 * scroll entry of each bucket row as it detaches.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import app.discover2.BucketClickHandler

/**
 * Child attach listeners of the app's lists, one class for all (an R8 lambda group); [kind] picks the list [target]
 * is. 1, the discover feed (DiscoverFragment): an item bucket's row that leaves the feed hands on where its list
 * was (the feed's bucket positions, DiscoverAdapter.onBucketScrolled), so the row starts there when it shows again.
 */
class RecyclerCallbacks(private val kind: Int, private val target: Any) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) = Unit

    /**
     * Only kind 1 acts, and only on BucketClickHandler rows; a null scrollEntry or a missing
     * onBucketScrolled callback means nothing is reported.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        if (kind == 1 && view is BucketClickHandler) {
            view.scrollEntry()?.let { (target as DiscoverFragment).discoverAdapter.onBucketScrolled?.invoke(it) }
        }
    }
}
