/*
 * Lists the suggested offers in a horizontal RecyclerView and builds a new adapter on every
 * setItems call. The two callbacks are public fields that the adapter's NearbyStoreListener
 * reports through; while they are null, clicks and impressions reach no caller.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionEvent
import app.listeners.BaseModuleView
import app.listeners.NearbyStoreListener
import app.listeners.NearbyStoresAdapter
import app.parcel3.BucketEvent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The offers near a sold-out one that are still available: app.listeners.NearbyStoresAdapter's discover cards
 * (app.discover3.StoreItemView), each opening its own offer screen. [impressionListener] and [onFavoriteClick] are
 * what the cards report through app.listeners.NearbyStoreListener.
 */
class NearByStoresModuleViewExp(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    var impressionListener: ((ImpressionEvent) -> Unit)? = null

    var onFavoriteClick: ((BucketEvent) -> Unit)? = null

    private val list: RecyclerView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_view_nearby_module, this, true)
        list = findViewById(R.id.nearbyList)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /** Shows [items]; without any the module is hidden. */
    fun setItems(items: List<BasicItem>) {
        // The items are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter; a new adapter on each call drops the old one and its scroll state.
        list.adapter = NearbyStoresAdapter(ArrayList<BucketEvent>(items), NearbyStoreListener(this, 1))
        visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }
}
