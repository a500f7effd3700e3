package app.recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.favorites.ItemChangedCallback

/** A holder of a card of a list of items; [bind] shows an entry on it, [reset] clears what a recycled card kept. */
abstract class BaseItemViewHolder(
    binding: ViewDataBinding,
    @Suppress("UNUSED_PARAMETER") callback: ItemChangedCallback,
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(data: BaseItemWrapper?)

    abstract fun reset()
}
