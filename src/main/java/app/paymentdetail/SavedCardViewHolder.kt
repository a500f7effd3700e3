/*
 * Holds a saved-card row's title and delete views, looked up by id once when the holder is built.
 */
package app.paymentdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class SavedCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    /**
     * SavedCardDeleteViewFinder returns this view for kind 0.
     */
    val deleteView: TextView = itemView.findViewById(R.id.tvDelete)

    init {
        val favIcon: ImageView = itemView.findViewById(R.id.favIcon)
        val background: View = itemView.findViewById(R.id.background)
    }
}
