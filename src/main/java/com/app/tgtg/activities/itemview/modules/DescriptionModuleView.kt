/*
 * Shows an offer's description text through an inflated binding and hides the whole module when
 * there is none; after layout, a listener trims long text.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.DescriptionModuleBinding
import app.checkout.LayoutCallbackListener
import app.listeners.BaseModuleView
import com.app.tgtg.model.remote.item.response.Item

/** The offer's description; hidden when it has none. */
class DescriptionModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    /**
     * Inflated into this view itself with attachToRoot true, so the views exist before the first
     * bind.
     */
    val binding = DescriptionModuleBinding.inflate(LayoutInflater.from(context), this, true)

    /** The description's line count once measured (app.checkout.LayoutCallbackListener); 0 until then. */
    var missingViewId = 0

    fun bind(item: Item) {
        this.item = item
        val description = item.information.description
        // orEmpty keeps null out of the TextView; a null or empty description leaves the module
        // GONE on the next line.
        binding.descriptionText.text = description.orEmpty()
        visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Once laid out, a long description is cut to five lines with a "Read more".
        viewTreeObserver.addOnGlobalLayoutListener(LayoutCallbackListener(this, this, binding, 2))
    }
}
