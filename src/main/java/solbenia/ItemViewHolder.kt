package solbenia

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one SolbeNiaListItem row.
 */
class ItemViewHolder(itemView: SolbeNiaListItem) : RecyclerView.ViewHolder(itemView)
