package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder of a card of a list (an item, a month of orders); [bind] shows an entry on it, [reset] (or, as other
 * lists name it, [clear]) clears what a recycled card kept. [callback] is the screen the card reports to.
 */
abstract class BaseItemViewHolder(
    binding: ViewBinding,
    @Suppress("UNUSED_PARAMETER") callback: Any?,
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(data: BaseItemWrapper?)

    open fun reset() = clear()

    open fun clear() {}
}
