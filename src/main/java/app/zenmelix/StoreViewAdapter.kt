/*
 * Shows a list of store section views in a RecyclerView, one per row, each bound to the same
 * store. getItemViewType maps each module class to a type number and records its row in companion
 * fields. onCreateViewHolder then reads those fields to return that module view itself instead of
 * inflating a new view. getItemCount reflects the list as it stands, so an empty list shows no
 * rows.
 */
package app.zenmelix

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreAddressView
import app.storeview.StoreFooterModule
import app.storeview.StoreDescriptionView
import app.storeview.StoreMoreItemsView
import app.storeview.StoreSectionView
import com.app.tgtg.model.remote.item.StoreInformation

class StoreViewAdapter(val store: StoreInformation) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val modules: ArrayList<StoreSectionView> = ArrayList<StoreSectionView>()

    override fun getItemViewType(position: Int): Int {
        val module = this.modules.get(position)
        // Recording the row here works because RecyclerView asks for an item's view type before
        // creating its holder. For example, modules [address, more items, footer] set
        // footerPosition to 2, so type 3 later yields modules[2].
        when (module) {
            is StoreAddressView -> {
                headerPosition = position
                return 0
            }

            is StoreMoreItemsView -> {
                itemsPosition = position
                return 1
            }

            is StoreDescriptionView -> {
                extraPosition = position
                return 2
            }

            is StoreFooterModule -> {
                footerPosition = position
                return 3
            }

            else -> throw IllegalArgumentException("Invalid position " + position)
        }
    }

    override fun getItemCount(): Int {
        return this.modules.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            // Before a type has been seen, the companion defaults 0 to 3 are used. The fields are
            // shared by every adapter instance, so the last getItemViewType call for a type
            // decides which view is returned.
            0 -> this.modules.get(headerPosition)
            1 -> this.modules.get(itemsPosition)
            2 -> this.modules.get(extraPosition)
            3 -> this.modules.get(footerPosition)
            else -> throw IllegalArgumentException("Unknown view type " + viewType)
        }
        return ModuleViewHolder(view)
    }

    /**
     * Every row, whatever its position, is bound to the one store given to the constructor.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModuleViewHolder).module
            .bindStore(store)
    }

    // Last known position of each module, remembered per view type.
    companion object {
        @JvmField
        var extraPosition = 2
        @JvmField
        var footerPosition = 3
        @JvmField
        var headerPosition = 0
        @JvmField
        var itemsPosition = 1
    }
}
