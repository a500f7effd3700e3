/*
 * Creates the holder for each favorites row from its view type. Rows of itemViewType get a card
 * holder that reports to the shared callback, type 0 gets a loading row, and any other type
 * throws.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteCardBinding
import app.binding.SimpleBaseBinding
import app.recycler.BaseOrderAdapter
import app.recycler.LoadingViewHolder
import com.app.tgtg.model.remote.item.response.Item

class ItemListAdapter(val callback: ItemChangedCallback, val items: ArrayList<Item?>) :
    BaseOrderAdapter(callback, items) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemViewType -> {
                ItemViewHolder(
                    FavoriteCardBinding.inflate(
                        LayoutInflater.from(parent.context)
                    ), callback
                )
            }

            // This branch is checked after itemViewType, so if itemViewType were also 0, the card
            // branch would win.
            0 -> {
                LoadingViewHolder(
                    SimpleBaseBinding.inflate(
                        LayoutInflater.from(parent.context)
                    )
                )
            }
            else -> {
                // An unknown view type fails at once with IllegalStateException rather than
                // returning a holder.
                error("view not set")
            }
        }
    }
}
