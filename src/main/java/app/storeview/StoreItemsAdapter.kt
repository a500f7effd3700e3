/*
 * Adapts a fixed list of items to clickable item views, and each holder reads the origin id and
 * shortcut from here when navigating.
 */
package app.storeview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item

class StoreItemsAdapter(items: List<Item>, originId: String?, appShortcut: String?) : RecyclerView.Adapter<ItemViewHolder>() {

    val appShortcut: String? = appShortcut
    val originId: String? = originId
    private val items: List<Item> = items

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.discoverItemView.item = items[position]
        // Flags the items in the last column of a two-row grid: with 5 items only position 4 is
        // flagged, and with 4 items positions 2 and 3 are.
        val isOddSize = this.items.size % 2 != 0
        holder.discoverItemView.setItemWidth(
            if (isOddSize) {
                position == this.items.size - 1
            } else {
                position == this.items.size - 2 || position == this.items.size - 1
            }
        )
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            this,
            StoreItemView(viewGroup.context)
        )
    }
}
