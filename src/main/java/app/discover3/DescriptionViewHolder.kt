/*
 * Holds a ViewGroupBinding row whose item view is the binding's container.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewGroupBinding

class DescriptionViewHolder(
    private val adapter: DiscoverAdapter2,
    val binding: ViewGroupBinding
) : RecyclerView.ViewHolder(binding.container)
