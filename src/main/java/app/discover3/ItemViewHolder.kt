/*
 * Wraps one DiscoverRowView as a RecyclerView row and exposes it as cardView.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView
import app.discover2.DiscoverRowView

class ItemViewHolder(val cardView: DiscoverRowView) : RecyclerView.ViewHolder(cardView)
