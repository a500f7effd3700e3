/*
 * Holds a ViewGroupBinding so a RecyclerView row can reach its views.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewGroupBinding

class LayoutViewHolder(val binding: ViewGroupBinding) : RecyclerView.ViewHolder(binding.root)
