/*
 * Shows the offer's name in a vertical module, with the TextView looked up once in init.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.listeners.BaseModuleView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** What the offer is: its name. */
class ItemInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    private val name: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_view_info_module, this, true)
        name = findViewById(R.id.tvItemName)
    }

    fun bind(item: Item) {
        this.item = item
        // orEmpty turns a missing name into empty text, so every rebind replaces the previous
        // name.
        name.text = item.information.name.orEmpty()
    }
}
