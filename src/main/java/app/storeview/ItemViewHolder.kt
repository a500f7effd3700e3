package app.storeview

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.FavoritesHelper
import com.app.tgtg.model.remote.item.response.Item

/**
 * Row holder for a store item; a tap opens that item's page with STORE as origin.
 */
class ItemViewHolder(adapter: StoreItemsAdapter, discoverItemView: StoreItemView) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    val discoverItemView = discoverItemView
    private val adapter = adapter

    init {
        discoverItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val activity = itemView.context as Activity
        // Assumes an Item was bound before the tap; otherwise the cast throws.
        val itemId = (discoverItemView.item as Item).information.itemId
        // The item screen is named by class until it (job 12) is in the build.
        FavoritesHelper.startItemActivity(
            desClass = "com.app.tgtg.activities.itemview.ItemViewActivity",
            ctx = activity,
            itemId = itemId,
            extrasKey = null,
            source = "STORE",
            heartIconType = adapter.originId.orEmpty(),
            screenType = "Screen_Store",
            userID = adapter.appShortcut.orEmpty()
        )
    }
}
