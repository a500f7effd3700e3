/*
 * Wraps an ItemMapView as the row view that ItemListAdapter binds.
 */
package browse.adapters

import androidx.recyclerview.widget.RecyclerView
import app.widgets.ItemMapView

class ItemViewHolder(val discoverItemView: ItemMapView) : RecyclerView.ViewHolder(discoverItemView)
