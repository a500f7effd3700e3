/*
 * Holds one item view in the store's item list and opens that item's page on tap, tagged with the
 * store origin, the screen name and the adapter's origin id and shortcut.
 */
package app.storeview

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.NavigationHelper
import com.app.tgtg.model.remote.item.response.Item

class ItemViewHolder(adapter: StoreItemsAdapter, discoverItemView: StoreItemView) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    val discoverItemView = discoverItemView
    private val adapter = adapter

    init {
        discoverItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The view's context must be an Activity and the bound item an Item, or these casts throw.
        val activity = itemView.context as Activity
        val itemId = (discoverItemView.item as Item).information.itemId
        NavigationHelper.openItem(
            activity = activity,
            itemId = itemId,
            item = null,
            originType = "STORE",
            originId = adapter.originId,
            screenName = "Screen_Store",
            appShortcut = adapter.appShortcut
        )
    }
}
