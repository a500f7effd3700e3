/*
 * Holds the title and description text views of a row, found once when the holder is built.
 */
package bravenor.support

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R.id as ViewIds

class TitleDescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(ViewIds.title)
    val description: TextView = view.findViewById(ViewIds.description)
}
