/*
 * Shows an offer's packaging note, with the TextView found once in init.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.listeners.BaseModuleView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** What the offer says about packaging (bring a bag, packaging costs extra …). */
class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    private val text: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_view_packaging_module, this, true)
        text = findViewById(R.id.tvPackaging)
    }

    fun bind(item: Item) {
        this.item = item
        // packagingOption carries a string resource id, so setText resolves the localized text;
        // that id must exist in the app's resources.
        text.setText(item.information.packagingOption.stringId)
    }
}
