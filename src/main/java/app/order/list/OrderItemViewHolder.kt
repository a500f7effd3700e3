/*
 * Wraps a CardBaseBinding as a RecyclerView row whose itemView is the binding root.
 */
package app.order.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBaseBinding

class OrderItemViewHolder(@JvmField val binding: CardBaseBinding) :
    RecyclerView.ViewHolder(binding.root)
