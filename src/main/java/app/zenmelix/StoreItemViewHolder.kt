package app.zenmelix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import app.binding.StorePreviewItemListBinding as ScreenViewBinding
import app.navigation.FavoritesHelper

class StoreItemViewHolder(private val adapter: ZenmeLixAdapter, val binding: ScreenViewBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set on every bind, so a click always refers to the item currently shown in this row.
     */
    var item: Item? = null

    /**
     * Chooses the detail screen from the item type; any type other than manufacturer or flash
     * sales opens the generic item view.
     */
    override fun onClick(v: View) {
        item?.let {
            // The item screens are named by class until they (jobs 12, 15, 21) are in the build.
            val image = when (it.itemType) {
                ItemType.MANUFACTURER -> "com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity"
                ItemType.FLASH_SALES -> "com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity"
                else -> "com.app.tgtg.activities.itemview.ItemViewActivity"
            }
            // Passes the adapter's storeId, which is the opener value given to the adapter at
            // construction.
            FavoritesHelper.startItemActivity(image, adapter.activity, it.information.itemId, null, adapter.storeId.orEmpty(), "", "MAP", "")
        }
    }
}
