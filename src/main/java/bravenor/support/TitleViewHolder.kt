/*
 * Holds the single title text view of a row, found once at creation.
 */
package bravenor.support

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R.id as ViewIds

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(ViewIds.title)
}
