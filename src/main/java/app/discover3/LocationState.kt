/*
 * An adapter for a list of BucketEvent rows, each shown as a BaseItemView wrapped in
 * DiscoverItemViewHolder. updateItems stores the display and filler types, replaces the list and
 * dispatches a DiffUtil result straight to this adapter. An empty list is replaced by two
 * BooleanParcelable placeholders, which bind as empty-favourite views. Binding sets each card's
 * item. StoreItemView cards also get their label and title shown, a minimum height, and a width
 * choice based on whether the row falls in the final group of three.
 */
package app.discover3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.parcel3.BooleanParcelable
import app.parcel3.BucketEvent
import callbacks.Consumer
import com.app.tgtg.R
import app.storeview.StoreItemView
import utils.DimensionUtils
import app.storeview.binding

class LocationState : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<BucketEvent> = ArrayList<BucketEvent>()

    /**
     * Each DiscoverItemViewHolder reads these listeners at tap time; while they are null, taps are
     * ignored.
     */
    @JvmField
    var itemClickListener: Consumer<Any?>? = null

    @JvmField
    var favoriteClickListener: Consumer<Any?>? = null

    lateinit var displayType: String
    lateinit var fillerType: String

    fun updateItems(displayType: String, fillerType: String,
                    updatedItems: List<BucketEvent>?
    ) {
        this.displayType = displayType
        this.fillerType = fillerType
        // A null list leaves the rows unchanged, though the two type fields are still updated.
        if (updatedItems != null) {
            val newItems: MutableList<BucketEvent> = ArrayList<BucketEvent>(updatedItems)
            // An empty list becomes two placeholders, true then false, so the empty-favourite
            // layout shows instead of a blank list.
            if (newItems.isEmpty()) {
                newItems.add(BooleanParcelable(true))
                newItems.add(BooleanParcelable(false))
            }

            val diffCallback: SeltaRiaDiffCallback2 =
                SeltaRiaDiffCallback2(this.items, newItems)
            val diffResult = DimensionUtils.calculateDiff(diffCallback)
            this.items.clear()
            this.items.addAll(newItems)

            // The adapter itself receives the updates, because there is no header and list
            // positions equal adapter positions.
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (this.items.get(position) is BooleanParcelable) {
            return R.layout.discover_empty_favorite_view
        } else {
            return R.layout.discover_store_view
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discoverHolder = holder as DiscoverItemViewHolder
        discoverHolder.discoverItemView.item = this.items.get(position)

        if (discoverHolder.discoverItemView is StoreItemView) {
            val view: StoreItemView? = discoverHolder.discoverItemView as StoreItemView?
            view!!.binding.labelView.visibility = View.VISIBLE
            view.binding.titleView.visibility = View.VISIBLE
            view.binding.panel.minimumHeight = DimensionUtils.dpToPx(84)
            // Rows in the final, possibly partial, group of three get true. Example: with 8 items,
            // 8 % 3 == 2, so positions 6 and 7 get true; with 7 items only position 6 does.
            if (this.items.size % 3 == 0) {
                view.setItemWidth((position == this.items.size - 1) || (position == this.items.size - 2) || (position == this.items.size - 3))
            } else if (this.items.size % 3 == 2) {
                view.setItemWidth((position == this.items.size - 1) || (position == this.items.size - 2))
            } else {
                view.setItemWidth(position == this.items.size - 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: BaseItemView
        // Each view type builds its card in code; any other type falls back to DiscoverStoreView.
        when (viewType) {
            R.layout.store_view_item_view -> view = StoreItemView(parent.context)

            R.layout.discover_store_view -> view = DiscoverStoreView(parent.context)
            R.layout.discover_empty_favorite_view -> view = DiscoverEmptyFavoriteView(parent.context)
            else -> view = DiscoverStoreView(parent.context)
        }

        return DiscoverItemViewHolder(this, view)
    }
}
