/*
 * Lists StoreInformation entries with one SupermarketView each and no header row, so list index
 * equals adapter position. Every position reports the same view type, and onCreateViewHolder
 * ignores viewType and always builds a new SupermarketView inside DiscoverItemViewHolder2. That
 * holder sends taps to this adapter's itemClickListener.
 */
package app.discover3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.core.util.Consumer

class DiscoverStoreAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<StoreInformation>()
    var selectedSection: String? = null
    var searchQuery: String? = null
    var itemClickListener: Consumer<StoreInformation>? = null
    /** The bucket's display and filler types, which a store's preview reports it was opened from. */
    var displayType: String? = null
    var fillerType: String? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = R.layout.discover_supermarket_view

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DiscoverItemViewHolder2).discoverItemView.setItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SupermarketView(parent.context)
        return DiscoverItemViewHolder2(this, view)
    }
}
