/*
 * Turns a flat list of items into rows: setItems drops repeated item ids, groups what is left by
 * itemPosition, and each group becomes one row. getItemViewType returns a layout id that depends
 * on how many distinct stores a group holds, and onCreateViewHolder maps that id to a single-store
 * or multiple-store view. onBindViewHolder then gives the view its group, the listener and a store
 * counter.
 */
package browse.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widgets.MultipleStoreItemView
import app.widgets.SingleStoreItemView
import app.widgets.binding
import app.widgets.SubItemActionListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class ItemListAdapter(
    val subItemActionListener: SubItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One entry per itemPosition. groupBy keeps keys in the order they first appear, so rows
     * follow the first occurrence of each position in the input.
     */
    val items = ArrayList<List<Item>>()

    fun setItems(listItems: ArrayList<Item>) {
        items.clear()

        val uniqueItems = HashSet<String>()
        // HashSet.add returns false for an id it has already seen, so only the first item with
        // each itemId survives. For example, ids A, B, A become A, B.
        val filtered = listItems.filter { uniqueItems.add(it.information.itemId) }
        // For example, items at positions 0, 0 and 1 give two rows, holding two items and one
        // item.
        val groupedItems = filtered.groupBy { it.itemPosition }
        items.addAll(groupedItems.values)

        // Every row is redrawn after each call, because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Three items from one store make a single key, so the row uses the single-store layout.
        // Items from two stores make two keys and select the multiple-store layout.
        val group = items.get(position).groupBy { it.store.storeId }
        return if (group.values.size > 1) {
            R.layout.item_list_map_multiple_store
        } else {
            R.layout.item_list_map_single_store
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_list_map_single_store -> {
                ItemViewHolder(SingleStoreItemView(parent.context))
            }

            R.layout.item_list_map_multiple_store -> {
                ItemViewHolder(MultipleStoreItemView(parent.context))
            }

            else -> {
                // Fallback for an unknown view type. The two layout ids above are the only values
                // getItemViewType returns.
                ItemViewHolder(SingleStoreItemView(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = (holder as ItemViewHolder).discoverItemView
        itemView.setItem(items[position])
        itemView.setSubItemActionListener(subItemActionListener)

        when (itemView) {
            is SingleStoreItemView -> {
                // The counter is formatted with the 1-based row and the total number of rows, so
                // the third of five rows gets 3 and 5.
                val size = items.size
                (itemView.binding.storeCounter as TextView).text =
                    itemView.context.getString(R.string.browse_map_store_counter).format(
                        position + 1, size
                    )
            }

            is MultipleStoreItemView -> {
                val size = items.size
                itemView.binding.storeCounter.text =
                    itemView.context.getString(R.string.browse_map_store_counter).format(
                        position + 1, size
                    )
            }
        }
    }
}

// [ItemMapView.item] and [ItemMapView.subItemActionListener] under their setters' names, as the adapter sets them.
private fun app.widgets.ItemMapView.setItem(items: List<Item>?) {
    item = items
}

private fun app.widgets.ItemMapView.setSubItemActionListener(listener: SubItemActionListener?) {
    subItemActionListener = listener
}
