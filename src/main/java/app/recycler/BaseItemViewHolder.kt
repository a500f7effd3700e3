/*
 * Chains the clean-up calls so that unbind calls reset, reset calls onRecycled and onRecycled
 * calls clear. A subclass that overrides only clear is therefore reached through every name, while
 * overriding a link higher up cuts off the links below it.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder of a card of a list (an item, a month of orders); [bind] shows an entry on it (a row showing nothing of
 * its entry binds nothing), [reset] (or, as other lists name it, [onRecycled], [clear], [unbind]) clears what a
 * recycled card kept. [callback] is the screen the card reports to.
 */
abstract class BaseItemViewHolder(
    binding: ViewBinding,
    @Suppress("UNUSED_PARAMETER") callback: Any?,
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(data: BaseItemWrapper?) {}

    open fun reset() = onRecycled()

    open fun onRecycled() = clear()

    fun unbind() = reset()

    open fun clear() {}
}
