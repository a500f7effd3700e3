package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.favorites.ItemChangedCallback
import com.app.tgtg.model.remote.item.response.Item

/**
 * Base adapter of a list of item cards, fed page by page: [data] holds the entries, item cards (view type
 * [itemViewType]) and the loading row (view type 0).
 */
abstract class BaseOrderAdapter(
    @Suppress("UNUSED_PARAMETER") callback: ItemChangedCallback,
    @Suppress("UNUSED_PARAMETER") items: ArrayList<Item?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemViewType = 1

    val data: ArrayList<BaseItemWrapper>? = ArrayList()

    /** Appends a page of entries. */
    fun addAll(entries: List<BaseItemWrapper>) {
        data!!.addAll(entries)
    }

    /** Empties the list. */
    fun clear() {
        data!!.clear()
        notifyDataSetChanged()
    }

    /** Takes [item]'s card out of the list. */
    fun removeItem(item: Item) {
        val index = data!!.indexOfFirst { (it.item as? Item)?.information?.itemId == item.information.itemId }
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = data!!.size

    override fun getItemViewType(position: Int): Int =
        if (data!![position].type == ItemType2.ITEM_EXTRA_1) 0 else itemViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseItemViewHolder)?.bind(data!![position])
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseItemViewHolder)?.reset()
    }
}
