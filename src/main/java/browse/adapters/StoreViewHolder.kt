/*
 * Row holder for MultipleStoreAdapter: it stores the group bound to it, acts as its own row's
 * click listener, and forwards clicks through the adapter's listener.
 */
package browse.adapters

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PagerBinding
import app.browse.map.BrowseMapFragment
import com.app.tgtg.model.remote.item.response.Item
import utils.DimensionUtils

class StoreViewHolder(
    val adapter: MultipleStoreAdapter,
    val binding: PagerBinding
) : RecyclerView.ViewHolder(binding.root as RelativeLayout), View.OnClickListener {

    /**
     * Null until onBindViewHolder assigns the row's group.
     */
    var items: List<Item>? = null

    /**
     * Does nothing when the row is unbound, when isClickAllowed returns false, or when the
     * listener is null. A group of more than one item goes to showZenmeLix and a single item goes
     * to openItemDetails, and both receive the first item.
     */
    override fun onClick(v: View) {
        if (items == null) {
            return
        }

        if (!DimensionUtils.isClickAllowed(itemView.context)) {
            return
        }

        // The listener is expected to be the map fragment
        if ((items?.size ?: 0) > 1) {
            (adapter.listener as BrowseMapFragment?)?.showZenmeLix(items!![0])
        } else {
            (adapter.listener as BrowseMapFragment?)?.openItemDetails(items!![0])
        }
    }
}
