/*
 * Shows the sold-out state and drives the favourite prompt: bind wires the button to the current
 * offer and opens the prompt only on the first bind, and updateFavorite moves the prompt with
 * later favourite changes. Both post a SoldOutRunnable, so the change runs from the view's message
 * queue after any pending layout.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.SoldOutStateModuleBinding
import app.listeners.BaseModuleView
import app.listeners.SoldOutRunnable
import app.listeners.SwitchClickListener
import com.app.tgtg.model.remote.item.response.Item

/**
 * The offer screen's sold-out state: the sold-out message and, while the offer is not a favourite,
 * a prompt to make it one (the prompt opens and closes by app.listeners.SoldOutRunnable).
 */
class SoldOutStateModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    val binding = SoldOutStateModuleBinding.inflate(LayoutInflater.from(context), this, true)

    /** Told with the shown offer when the user taps the favourite prompt. */
    var onFavoriteClick: ((Item) -> Unit)? = null

    /**
     * Shows the sold-out state of [item]; at the first bind the favourite prompt opens (once the module
     * is laid out) unless the offer is a favourite.
     */
    fun bind(item: Item) {
        // item is null only before the first bind, so reading it before the assignment tells a
        // first bind from a rebind.
        val first = this.item == null
        this.item = item
        binding.btnSoldOutFav.setOnClickListener(SwitchClickListener(this, 0, item))
        if (first && !item.favorite) {
            post(SoldOutRunnable(this, false, 0))
        }
    }

    /** Closes the favourite prompt when the offer became a favourite, and opens it again when it no longer is. */
    fun updateFavorite(isFavorite: Boolean) {
        post(SoldOutRunnable(this, isFavorite, 0))
    }
}
