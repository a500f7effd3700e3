package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.listeners.BaseModuleView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** Where the offer is collected: the store's address. */
class ItemAddressModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    private val addressLine: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_view_address_module, this, true)
        addressLine = findViewById(R.id.tvAddressLine)
    }

    fun bind(item: Item) {
        this.item = item
        val address = item.store.storeLocation.address
        addressLine.text = listOfNotNull(address.streetAddress, listOfNotNull(address.postalCode, address.city).joinToString(" "))
            .filter { it.isNotBlank() }.joinToString(", ")
    }
}
