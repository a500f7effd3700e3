/*
 * Keeps BaseItem rows in one list and leaves each row's view type, layout, holder and binding to
 * the row itself; the adapter inflates, creates holders and wires clicks. Rows added through
 * itemAdapter notify the list, while add does not, and clear and remove notify on their own.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ItemClickHandler
import hooks.ViewHolderFinder

/**
 * A list of [BaseItem] rows. [itemAdapter] adds rows and shows them at once; [add] only appends, for callers that
 * tell the list themselves what was inserted. A click on the view [deleteViewFinder] finds in a row goes to
 * [onDelete] with the row's position; a tap on a row goes to [onItemClick].
 */
class BaseItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<BaseItem>()

    val itemAdapter = ItemList()

    var deleteViewFinder: ViewHolderFinder? = null

    var onDelete: ((position: Int, item: BaseItem) -> Unit)? = null

    var onItemClick: ItemClickHandler? = null

    /** The rows as the list screens add to and count them. */
    inner class ItemList {
        fun add(newItems: List<BaseItem>) {
            // start is read before addAll; with 4 rows and 3 new ones, the insert is reported as
            // start 4, count 3, covering positions 4 to 6.
            val start = items.size
            items.addAll(newItems)
            notifyItemRangeInserted(start, newItems.size)
        }

        /** Inserts [item] at [position] and shows it. */
        fun add(position: Int, item: BaseItem) {
            items.add(position, item)
            notifyItemInserted(position)
        }

        fun count(): Int = items.size
    }

    fun add(newItems: List<BaseItem>) {
        items.addAll(newItems)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder is built by the first row of that view type, so all rows sharing a type must
        // share layout and holder class; if no row of that type is left, first throws
        // NoSuchElementException.
        val item = items.first { it.getType() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        val holder = item.createViewHolder(view)
        // deleteViewFinder and onItemClick are read when the holder is created, so a finder or
        // handler set later reaches only holders created after it.
        deleteViewFinder?.findDeleteView(holder)?.setOnClickListener(View.OnClickListener {
            // The position is read at click time, not captured at creation, so clicks after
            // inserts or removals reach the right row; NO_POSITION, as during a removal, is
            // ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onDelete?.invoke(position, items[position])
        })
        onItemClick?.let { handler ->
            holder.itemView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) handler.onItemClick(items[position], position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A full bind passes an empty payload list, so a row cannot tell it apart from a rebind
        // without payloads.
        items[position].bindViewHolder(holder, emptyList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        items[position].bindViewHolder(holder, payloads)
    }

    /** The rows shown, in order. */
    fun getAdapterItems(): List<BaseItem> = items
}
