/*
 * Holds a TwoTextBinding so a RecyclerView row can reach its two-text views.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding

class BindingViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)
