/*
 * A list row that supplies its layout and type ids to the list. Its holder keeps no fields, so
 * each bind looks up the title view and sets both the text and the leading icon.
 */
package searchitems

import adapter.BaseItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** A tip row among the search results: [text] with the icon [iconRes] before it. */
class QuickTipItem(val text: String, val iconRes: Int) : BaseItem() {

    override fun getLayout(): Int = R.layout.search_quick_tip_view

    override fun getType(): Int = R.id.browse_search_quick_tip_item

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        title.text = text
        // The relative start drawable puts the icon on the right in right-to-left layouts; an
        // iconRes of 0 shows no icon.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}
