/*
 * Holds one store preview row and opens a detail screen for its item on click. The adapter sets
 * item while binding and registers this holder as the row's click listener.
 */
package app.zenmelix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import app.binding.StorePreviewItemListBinding as ScreenViewBinding
import app.navigation.NavigationHelper

class StoreItemViewHolder(private val adapter: ZenmeLixAdapter, val binding: ScreenViewBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set by the adapter on every bind; while it is null, a click does nothing.
     */
    var item: Item? = null

    override fun onClick(v: View) {
        item?.let {
            // Picks the target activity class: any type other than MANUFACTURER and FLASH_SALES
            // opens ItemViewActivity.
            val image = when (it.itemType) {
                ItemType.MANUFACTURER -> ManufacturerItemDetailsActivity::class.java
                ItemType.FLASH_SALES -> SeltaRiaItemActivity::class.java
                else -> ItemViewActivity::class.java
            }
            NavigationHelper.openActivity(image, adapter.activity, it.information.itemId, null, "MAP", storeId = adapter.storeId)
        }
    }
}
