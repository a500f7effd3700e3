package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleBaseBinding

/** The holder of the row a list shows while its next page loads. */
class LoadingViewHolder(binding: SimpleBaseBinding) : RecyclerView.ViewHolder(binding.root)
