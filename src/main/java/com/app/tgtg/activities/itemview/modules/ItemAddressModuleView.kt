/*
 * Shows a "collect at" line only when the offer's pickup address differs from its store's street
 * address, and otherwise sets the module to GONE. The TextView is found once in init, and bind
 * decides visibility each time it runs.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.listeners.BaseModuleView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import deeplink.ActionHandler

/** Where the offer is collected when that is not at the store's address; hidden otherwise. A tap opens the store's website. */
class ItemAddressModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    private val addressLine: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_view_address_module, this, true)
        addressLine = findViewById(R.id.tvAddressLine)
        // A tap opens the store's page on the web (deeplink.ActionHandler kind 15).
        setOnClickListener { ActionHandler(15, this).invoke(it) }
    }

    fun bind(item: Item) {
        this.item = item
        val pickupAddress = item.pickupLocation?.address?.streetAddress
        // A missing or empty pickup address, or one equal to the store's, means the store is the
        // collection point, so nothing is shown and the old text is left in place.
        if (pickupAddress.isNullOrEmpty() || pickupAddress == item.store.storeLocation.address.streetAddress) {
            visibility = View.GONE
            return
        }
        addressLine.text = context.getString(R.string.item_view_collect_at, pickupAddress)
        visibility = View.VISIBLE
    }
}
