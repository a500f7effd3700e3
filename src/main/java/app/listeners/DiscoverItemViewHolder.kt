/*
 * Binds one store card in the nearby-stores list: the holder keeps the StoreItemView it wraps and
 * registers itself as that view's click listener and as the target of its favorite callback. A tap
 * then opens the item screen for the card's current item, always with "Sold_Out" as the
 * impression.
 */
package app.listeners

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import app.discover3.BaseItemView
import app.discover3.StoreItemView
import app.dispatch.ActionCallback
import app.navigation.NavigationHelper

class DiscoverItemViewHolder(
    val nearbyStoresAdapter: NearbyStoresAdapter,
    discoverItemView: StoreItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    val discoverView: BaseItemView

    /** [nearbyStoresAdapter] and [discoverView], as the heart's callback (ActionCallback kind 14) names them. */
    val adapter: NearbyStoresAdapter get() = nearbyStoresAdapter
    val itemContent: BaseItemView get() = discoverView

    init {
        discoverView = discoverItemView
        discoverItemView.setOnClickListener(this)
        discoverItemView.favoriteOnClickLister = ActionCallback(14, this)
    }

    override fun onClick(v: View) {
        val context = itemView.context as Activity
        // onBindViewHolder must have set an item first, because a null item makes this cast throw.
        val itemId = (discoverView.item as Item).information.itemId
        NavigationHelper.openItemView(
            activity = context,
            itemId = itemId,
            favoriteId = null,
            isAdd = null,
            impression = "Sold_Out"
        )
    }
}
