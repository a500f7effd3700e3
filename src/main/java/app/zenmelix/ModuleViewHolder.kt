/*
 * Holds one store section view as the RecyclerView item view.
 */
package app.zenmelix

import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreSectionView

class ModuleViewHolder(
    val module: StoreSectionView
) : RecyclerView.ViewHolder(module)
