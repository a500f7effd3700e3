package com.app.tgtg.activities.itemview.modules

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import analytics.ImpressionEvent
import app.listeners.BaseModuleView
import app.parcel3.BucketEvent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import pricing.PriceFormatter

/**
 * The offers near a sold-out one that are still available, each opening its own offer screen.
 *
 * Interim rows: the module's list is app.listeners.NearbyStoresAdapter (discover cards,
 * app.discover3.StoreItemView, whose holder opens the offer through app.navigation.NavigationHelper);
 * until those compile, each offer is a row of its store, name and price. [impressionListener] and
 * [onFavoriteClick] are what the cards report through app.listeners.NearbyStoreListener.
 */
class NearByStoresModuleViewExp(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    var impressionListener: ((ImpressionEvent) -> Unit)? = null

    var onFavoriteClick: ((BucketEvent) -> Unit)? = null

    private val list: LinearLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_view_nearby_module, this, true)
        list = findViewById(R.id.nearbyList)
    }

    /** Shows [items]; without any the module is hidden. */
    fun setItems(items: List<BasicItem>) {
        list.removeAllViews()
        for (item in items) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_view_nearby_row, list, false)
            row.findViewById<TextView>(R.id.tvNearbyStore).text = item.store.storeNameAndBranch
            row.findViewById<TextView>(R.id.tvNearbyItem).text =
                context.getString(R.string.item_view_nearby_item, item.information.name.orEmpty(),
                    PriceFormatter.formatPrice(item.information.displayPrice, 2))
            row.setOnClickListener { open(item) }
            list.addView(row)
        }
        visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun open(item: BasicItem) {
        val activity = context as Activity
        val intent = Intent(activity, ItemViewActivity::class.java)
        intent.putExtra("item_id", item.information.itemId)
        activity.startActivityForResult(intent, 701)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
