/*
 * Lists nearby stores as StoreItemView cards: each new holder is a DiscoverItemViewHolder tied
 * back to this adapter, and binding sets the card's item from the list.
 */
package app.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover3.StoreItemView
import app.parcel3.BucketEvent

class NearbyStoresAdapter(
    data: ArrayList<BucketEvent>,
    val listener: ((BucketEvent) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** [listener], as the heart's callback (ActionCallback kind 14) names it. */
    val onItemClick: ((BucketEvent) -> Unit)? get() = listener

    private val items: List<BucketEvent>

    init {
        // Keeps a reference to the given list, so each count and bind reads its current contents.
        items = data
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only DiscoverItemViewHolder.
        val discoverHolder = holder as DiscoverItemViewHolder
        discoverHolder.discoverView.item = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val discoverItemView = StoreItemView(context)
        return DiscoverItemViewHolder(this, discoverItemView)
    }

}
