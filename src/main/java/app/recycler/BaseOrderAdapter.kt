/*
 * Keeps a list's rows as wrappers in one ArrayList and maps each wrapper's ItemType2 to a view
 * type. The edit methods change that list and send RecyclerView the matching insert, remove or
 * full-change notice, while binding and recycling are handed to BaseItemViewHolder. The list must
 * be non-null before any member that reads it runs.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.favorites.ItemChangedCallback
import app.order.list.OrderStateSpec
import com.app.tgtg.model.remote.item.response.Item

/**
 * Base adapter of a list of cards, fed page by page: [data] holds the entries, cards (view type [itemViewType])
 * and the loading row (view type 0). A list of item cards keeps its own entries; a list given its entries as
 * wrappers (the order history's months) shows and edits that very list.
 */
abstract class BaseOrderAdapter private constructor(
    val data: ArrayList<BaseItemWrapper>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with a new empty list; the given items are not added to it.
     */
    constructor(@Suppress("UNUSED_PARAMETER") callback: ItemChangedCallback, @Suppress("UNUSED_PARAMETER") items: ArrayList<Item?>) :
        this(ArrayList())

    constructor(@Suppress("UNUSED_PARAMETER") callback: OrderStateSpec, items: ArrayList<BaseItemWrapper>?) : this(items)

    /** A list (the parcel tab's) that shows and edits [items]; its rows report to [callback] through their holders. */
    constructor(@Suppress("UNUSED_PARAMETER") callback: app.manufacturer.ItemChangedCallback, items: ArrayList<BaseItemWrapper>?) : this(items)

    /**
     * Cards use 1 and the extra rows use 0, 2, 3 and 4, so no two row kinds with their own layout
     * share a number except as noted for ITEM_EXTRA_1.
     */
    val itemViewType = 1

    /** The view type of a month's card (the order history's name for [itemViewType]). */
    val monthViewType get() = itemViewType

    /** The parcel list's view types: its cards ([itemViewType]) and its extra rows (see [ItemType2]). */
    val viewTypeItem get() = itemViewType
    val viewTypeNewExplanation = 0
    val viewTypeNoAvailability = 2
    val viewTypeSoldOutTitle = 3
    val viewTypeNps = 4

    /** How many of the cards lead the list as available ones (the parcel list's). */
    var highlightedCount = 0

    /** Empties the list (the parcel list's name for [clear]). */
    fun clearItems() = clear()

    /** Appends [entry] as the last row. */
    fun addItem(entry: BaseItemWrapper) {
        data!!.add(entry)
        // The new row's index is the size after adding: with 4 rows before, the row is inserted at
        // 4.
        notifyItemInserted(data.size - 1)
    }

    /** Appends [entries] as the last rows. */
    fun addItems(entries: List<BaseItemWrapper>) {
        // The start is read before adding, so the range begins at the first new row: 5 rows plus 3
        // new ones notifies rows 5 to 7.
        val start = data!!.size
        data.addAll(entries)
        notifyItemRangeInserted(start, entries.size)
    }

    /** Shows the entry at [position] on [viewHolder]. */
    open fun bindItemViewHolder(viewHolder: BaseItemViewHolder, position: Int) = viewHolder.bind(data!![position])

    /** Appends a page of entries. */
    fun addAll(entries: List<BaseItemWrapper>) {
        // Unlike addItems, this sends no change notice of its own.
        data!!.addAll(entries)
    }

    /** Shows [entries] (wrapped as cards, unless they are wrappers) in place of the list. */
    fun setItems(entries: List<*>) {
        data!!.clear()
        // Wrappers are kept as given and anything else becomes a card: entries [wrapper W, item X]
        // become [W, BaseItemWrapper(X, BASE_ITEM)].
        entries.forEach { data.add(it as? BaseItemWrapper ?: BaseItemWrapper(it, ItemType2.BASE_ITEM)) }
        notifyDataSetChanged()
    }

    /** Empties the list. */
    fun clear() {
        data!!.clear()
        notifyDataSetChanged()
    }

    /** Takes [item]'s card out of the list. */
    fun removeItem(item: Item) {
        // Matches on item id and removes only the first match. Rows whose entry is not an Item
        // never match, and an id that is not in the list leaves the list unchanged.
        val index = data!!.indexOfFirst { (it.item as? Item)?.information?.itemId == item.information.itemId }
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = data!!.size

    /**
     * ITEM_EXTRA_1 gives 0, the same number as viewTypeNewExplanation and the loading row;
     * ITEM_EXTRA_2 gives 2.
     */
    override fun getItemViewType(position: Int): Int = when (data!![position].type) {
        ItemType2.ITEM_EXTRA_1 -> 0
        ItemType2.ITEM_EXTRA_2 -> viewTypeNoAvailability
        ItemType2.ITEM_EXTRA_3 -> viewTypeSoldOutTitle
        ItemType2.ITEM_EXTRA_4 -> viewTypeNps
        ItemType2.BASE_ITEM -> itemViewType
    }

    /**
     * A holder that is not a BaseItemViewHolder, such as the loading row's, is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseItemViewHolder)?.bind(data!![position])
    }

    /**
     * Clears what a recycled card kept before the card shows another entry.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseItemViewHolder)?.reset()
    }
}
