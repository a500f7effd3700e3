/*
 * Holds the description text and icon views of an extras card, found once when the holder is
 * built.
 */
package bravenor.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R.id as ViewIds

class ExtrasViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val description: TextView = view.findViewById(ViewIds.description)
    val icon: ImageView = view.findViewById(ViewIds.icon)
}
