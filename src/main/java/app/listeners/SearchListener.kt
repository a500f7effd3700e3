/*
 * A list-entry click listener with one required method.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView

/** Told of a click on an entry of a row's list: [obj] is the entry, [adapter] the list's adapter. */
interface SearchListener {
    /**
     * Implementers supply only bind. onItemClick forwards to bind by default, so an override of
     * onItemClick can bypass bind.
     */
    fun bind(obj: Any, adapter: RecyclerView.Adapter<*>)

    /** [bind], as an item bucket's click (app.discover2.BucketClickForwarder) names it. */
    fun onItemClick(obj: Any, adapter: RecyclerView.Adapter<*>) = bind(obj, adapter)
}
